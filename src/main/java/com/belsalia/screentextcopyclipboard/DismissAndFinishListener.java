package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    DismissAndFinishListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss before finish so the dialog is not left attached to a finishing activity.
        mainActivity.permissionDialog.dismiss();
        mainActivity.finish();
    }
}
