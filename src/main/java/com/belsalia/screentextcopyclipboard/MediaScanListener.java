package com.belsalia.screentextcopyclipboard;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Does nothing when a scan completes; path and uri are ignored.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final ImageCaptureActivity.ImageAvailableHandler imageCaptureActivity;

    MediaScanListener(ImageCaptureActivity.ImageAvailableHandler imageCaptureActivity) {
        this.imageCaptureActivity = imageCaptureActivity;
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
