package com.belsalia.screentextcopyclipboard;

import android.app.AlertDialog;
import android.view.View;

class CopyToggleListener implements View.OnClickListener{

    final  MainActivity mainActivity;
    CopyToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Without the accessibility service the toggle stays unchanged; a non-cancelable dialog
        // offers only Ok, which leads to settings.
        if (!mainActivity.isAccessibilityServiceEnabled(mainActivity.getApplicationContext())) {
            new AlertDialog.Builder(mainActivity)
                    .setTitle("Copy access permission").setCancelable(false)
                    .setMessage("Allow the copy accessibility permission to get text from screen")
                    .setPositiveButton("Ok", new AccessibilitySettingsListener(this)).show();
        } else {
            // The button shows stop while copying is on and start while it is off.
            if (!mainActivity.isCopyEnabled) {
                mainActivity.serviceButton.setImageResource(R.mipmap.stop);
                mainActivity.isCopyEnabled = true;
            } else {

                mainActivity.isCopyEnabled = false;
                mainActivity.serviceButton.setImageResource(R.mipmap.start);
            }
            // The new state is saved before startCopyService, which runs after either change.
            com.belsalia.screentextcopyclipboard.Commonutils.PreferenceUtils.setBoolean("is_copy_enable", mainActivity.isCopyEnabled);
            mainActivity.startCopyService();
        }
    }
}
