package com.belsalia.screentextcopyclipboard;

import android.content.Intent;
import android.view.View;

class ShareAppListener implements View.OnClickListener{

    final MenuPopupListener menuPopup;
    ShareAppListener(MenuPopupListener menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override
    public void onClick(View view) {
        menuPopup.mainActivity.popupWindow.dismiss();
        // The message combines the app name with a store link built from this package name.
        String appUrl = "Try this " + menuPopup.mainActivity.getResources().getString(R.string.app_name) + " application. Click the link to download now http://play.google.com/store/apps/details?id=" + menuPopup.mainActivity.getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, appUrl);
        // The chooser lets the user pick a share target every time.
        menuPopup.mainActivity.startActivity(Intent.createChooser(i, "Share using"));
    }
}
