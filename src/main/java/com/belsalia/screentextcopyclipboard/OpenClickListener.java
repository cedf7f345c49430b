/*
 * Forwards a click on its view to the activity's handleOpenClick, with no checks of its own.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final ScreenTextCopyActivity activity;

    OpenClickListener(ScreenTextCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleOpenClick();
    }
}
