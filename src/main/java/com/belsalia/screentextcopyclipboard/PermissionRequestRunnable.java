/*
 * Asks the main activity's user for audio recording and external storage write permissions at run
 * time.
 */
package com.belsalia.screentextcopyclipboard;

import android.Manifest;
import android.os.Build;

class PermissionRequestRunnable implements Runnable {
    final MainActivity activity;

    PermissionRequestRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Run-time permission requests exist from Android 6.0 (M); below it nothing is asked. The
        // answer returns to MainActivity under request code 102.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            this.activity.requestPermissions(PERMISSIONS, 102);
        }
    }
}
