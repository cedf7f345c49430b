package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class AccessibilitySettingsListener implements DialogInterface.OnClickListener{
    final CopyToggleListener copyToggle;
    AccessibilitySettingsListener(CopyToggleListener copyToggle) {
        this.copyToggle = copyToggle;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Opens the system accessibility settings page, where the copy service can be switched on.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        copyToggle.mainActivity.startActivity(intent);
    }
}
