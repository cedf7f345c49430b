package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class DismissAndOpenSettingsListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
DismissAndOpenSettingsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the permission dialog first, then opens this app's system details settings page.
        mainActivity.permissionDialog.dismiss();
        Uri packageUri = Uri.fromParts("package", mainActivity.getApplicationContext().getPackageName(), null);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 103 matches the one AppSettingsDialogListener uses.
        mainActivity.startActivityForResult(intent, 103);
    }
}
