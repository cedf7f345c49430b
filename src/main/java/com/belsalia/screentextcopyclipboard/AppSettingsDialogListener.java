package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    AppSettingsDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Builds "package:" plus this app's package name, so the details settings screen opens for
        // this app.
        Uri packageUri = Uri.fromParts("package", mainActivity.getApplicationContext().getPackageName(), null);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 103 is also used by DismissAndOpenSettingsListener.
        mainActivity.startActivityForResult(intent, 103);
    }
}
