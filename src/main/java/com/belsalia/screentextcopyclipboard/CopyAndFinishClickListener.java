/*
 * Copies the activity's selected text and then finishes the activity, but only when
 * getSelectedText(null) returns non-empty text; otherwise a "Select Text" toast is shown and
 * nothing is copied or closed.
 */
package com.belsalia.screentextcopyclipboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CopyAndFinishClickListener implements View.OnClickListener {
    final ScreenTextCopyActivity activity;

    CopyAndFinishClickListener(ScreenTextCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.getSelectedText(null))) {
            Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.copySelectedText(null);
        this.activity.finish();
    }
}
