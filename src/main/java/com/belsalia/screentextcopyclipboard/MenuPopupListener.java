package com.belsalia.screentextcopyclipboard;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

class MenuPopupListener implements View.OnClickListener{

    final MainActivity mainActivity;
    MenuPopupListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // A new popup is built on each click and stored on MainActivity so the item listeners can
        // dismiss it.
        mainActivity.popupWindow = new PopupWindow(mainActivity);
        // On older Android, PopupWindow closes on outside touch or Back only when it has a
        // background.
        mainActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View inflatedView = mainActivity.getLayoutInflater().inflate(R.layout.pop_window, null);
        mainActivity.popupWindow.setContentView(inflatedView);
        LinearLayout rateAppPop = inflatedView.findViewById(R.id.rateapp);
        LinearLayout shareApp = inflatedView.findViewById(R.id.shareapp);
        LinearLayout privacyPop = inflatedView.findViewById(R.id.privacy);
        rateAppPop.setOnClickListener(new RateDialogListener(this));
        shareApp.setOnClickListener(new ShareAppListener(this));
        privacyPop.setOnClickListener(new PrivacyPolicyListener(this));
        // Focusable lets Back dismiss the popup.
        mainActivity.popupWindow.setFocusable(true);
        mainActivity.popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainActivity.popupWindow.setOutsideTouchable(true);
        // Shown below the anchor view, 20 pixels lower.
        mainActivity.popupWindow.showAsDropDown(view, 0, 20);
    }
}
