package com.belsalia.screentextcopyclipboard;

import android.view.View;

class RateCountListener implements View.OnClickListener{

    final MainActivity mainActivity;
    RateCountListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.openPlayStore();
        // The count is bumped and stored under "ratebl"; commit writes synchronously before the
        // dialog closes.
        mainActivity.rateBlockCount++;
        mainActivity.prefsEditor.putInt("ratebl", mainActivity.rateBlockCount);
        mainActivity.prefsEditor.commit();
        mainActivity.rateDialog.dismiss();
    }
}
