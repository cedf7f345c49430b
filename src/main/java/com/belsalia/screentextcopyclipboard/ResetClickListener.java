/*
 * Reloads the screen contents in the screen-text activity when tapped, calling
 * loadScreenInUiThread with its flag set to false.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class ResetClickListener implements View.OnClickListener{
    final ScreenTextCopyActivity activity;

    ResetClickListener(ScreenTextCopyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadScreenInUiThread(false);
    }
}
