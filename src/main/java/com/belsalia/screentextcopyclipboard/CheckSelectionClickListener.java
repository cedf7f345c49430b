/*
 * Gates a button on the activity's selected text: when nothing is selected it shows a short
 * "Select Text" toast, otherwise it hands control to the activity's onTextSelected.
 */
package com.belsalia.screentextcopyclipboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CheckSelectionClickListener implements View.OnClickListener {
    final ScreenTextCopyActivity activity;

    CheckSelectionClickListener(ScreenTextCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.getSelectedText(null))) {
            Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.onTextSelected();
        }
    }
}
