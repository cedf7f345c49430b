package com.belsalia.screentextcopyclipboard;

import android.view.View;

/**
 * "Rate now" in the rate dialog opened from the menu: opens the store page and closes the dialog.
 */
class RateNowClickListener implements View.OnClickListener {
    final RateDialogListener rateDialog;

    RateNowClickListener(RateDialogListener rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(View view) {
        rateDialog.menuPopup.mainActivity.openPlayStore();
        rateDialog.menuPopup.mainActivity.rateDialog.dismiss();
    }
}
