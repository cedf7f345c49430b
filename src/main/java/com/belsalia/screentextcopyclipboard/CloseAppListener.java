package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

class CloseAppListener implements DialogInterface.OnClickListener{


    final MainActivity mainActivity;
    CloseAppListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Finishes MainActivity whichever button was pressed.
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        mainActivity.finish();
    }
}
