/*
 * Finishes the screen-text copy activity when its view is tapped, whatever is selected.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final ScreenTextCopyActivity activity;

    CloseClickListener(ScreenTextCopyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
