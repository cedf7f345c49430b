package com.belsalia.screentextcopyclipboard;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Does nothing when a scan completes; path and uri are ignored.
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final ImageCaptureActivity.ImageAvailableHandler imageHandler;

    MediaScanListener(ImageCaptureActivity.ImageAvailableHandler imageHandler) {
        this.imageHandler = imageHandler;
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
