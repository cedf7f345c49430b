/*
 * Tap handler on the screen-text copy activity that clears the current text selection, or closes
 * the activity when nothing is selected.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener{
    final ScreenTextCopyActivity activity;

    ClearSelectionClickListener(ScreenTextCopyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With an empty selection there is nothing to clear, so the tap closes the activity
        // instead.
        if(this.activity.selectedTexts.size() <= 0){
            this.activity.finish();
            return;
        }
        // Each item is deselected before the list is emptied, and refreshSelection then redraws
        // the cleared state.
        for(TextCopyUtil.SelectableText selectableText : this.activity.selectedTexts){
            selectableText.setSelected(false);
        }
        this.activity.selectedTexts.clear();
        this.activity.refreshSelection();
    }
}
