package com.belsalia.screentextcopyclipboard;

import android.view.View;

/**
 * Makes this back control behave exactly like the system Back key.
 */
class CropBackListener implements View.OnClickListener{

    final CropImageActivity cropActivity;
    CropBackListener(CropImageActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        cropActivity.onBackPressed();
    }
}
