package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

class QuitAppListener implements DialogInterface.OnClickListener{

    final MainActivity mainActivity;
    QuitAppListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Finishes MainActivity whichever button was pressed.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}
