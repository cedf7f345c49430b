package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener{

    final MainActivity mainActivity;
    IgnoreDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Does nothing; pressing the button has no extra effect here.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
