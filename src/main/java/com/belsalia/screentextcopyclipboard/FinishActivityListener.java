package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

/**
 * Any button bound to this closes MainActivity, whichever index arrives.
 */
class FinishActivityListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    FinishActivityListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
