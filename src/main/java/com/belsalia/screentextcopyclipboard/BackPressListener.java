/*
 * Forwards a view tap to the saved-text activity's onBackPressed, so a button acts like the back
 * key.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final MySavedTextActivity activity;

    BackPressListener(MySavedTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
