/*
 * Copies the activity's selected text and then calls onTextSelected, so the activity stays open;
 * with empty or null selected text it shows a "Select Text" toast and returns early.
 */
package com.belsalia.screentextcopyclipboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final ScreenTextCopyActivity activity;

    CopyClickListener(ScreenTextCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.getSelectedText(null))) {
            Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.copySelectedText(null);
        this.activity.onTextSelected();
    }
}
