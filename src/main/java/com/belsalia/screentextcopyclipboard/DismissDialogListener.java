package com.belsalia.screentextcopyclipboard;

import android.view.View;

class DismissDialogListener implements View.OnClickListener{

    final MainActivity mainActivity;
    DismissDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Closes the rate dialog without opening the store or changing the count.
        mainActivity.rateDialog.dismiss();
    }
}
