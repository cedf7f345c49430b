package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{

    final MainActivity mainActivity;
    NoOpDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Does nothing; pressing the button has no extra effect here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
