/*
 * Dialog button handler that dismisses the main activity's permission dialog and opens the system
 * details page for this app, where the user can grant permissions.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenSettingsListener(final MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int buttonIndex) {

        this.activity.permissionDialog.dismiss();
        // A package-scheme URI with this app's package name selects which app's details page the
        // settings screen shows.
        Uri packageUri = Uri.fromParts("package", this.activity.getApplicationContext().getPackageName(), null);
        Intent returnToAppIntent = new Intent();
        returnToAppIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        returnToAppIntent.setData(packageUri);
        returnToAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result returns to MainActivity under request code 103.
        this.activity.startActivityForResult(returnToAppIntent, 103);
    }
}
