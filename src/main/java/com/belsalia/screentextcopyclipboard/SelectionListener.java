/*
 * Keeps the activity's selectedTexts collection in step with selection callbacks and refreshes the
 * selection views after each change. An added selection also triggers onTextSelected, while a
 * removal or a toggle only refreshes the views.
 */
package com.belsalia.screentextcopyclipboard;

import com.belsalia.screentextcopyclipboard.TextCopyUtil.SelectableText;

class SelectionListener implements ScreenTextCopyActivity.SelectionCallback {
    final ScreenTextCopyActivity activity;

    SelectionListener(ScreenTextCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionAdded(SelectableText selectableText, boolean addSelectable) {
        if (addSelectable) {
            this.activity.selectedTexts.add(selectableText);
            this.activity.updateSelectionViews();
            this.activity.onTextSelected();
            return;
        }
        this.activity.selectedTexts.remove(selectableText);
        this.activity.updateSelectionViews();
    }

    @Override
    public void onSelectionToggled(SelectableText selectableText, boolean selected) {
        // Unlike onSelectionAdded, a toggle that turns selection on does not call onTextSelected.
        if (selected) {
            this.activity.selectedTexts.add(selectableText);
        } else {
            this.activity.selectedTexts.remove(selectableText);
        }
        this.activity.updateSelectionViews();
    }
}
