package com.belsalia.screentextcopyclipboard;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

class RateDialogListener implements View.OnClickListener{

    final MenuPopupListener menuPopup;
    RateDialogListener(MenuPopupListener menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override
    public void onClick(View view) {
        // The menu popup is closed before the dialog shows over it.
        menuPopup.mainActivity.popupWindow.dismiss();
        menuPopup.mainActivity.rateDialog = new Dialog(menuPopup.mainActivity);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        menuPopup.mainActivity.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent, so only rate_layout's own drawing shows.
        menuPopup.mainActivity.rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        menuPopup.mainActivity.rateDialog.setContentView(R.layout.rate_layout);
        menuPopup.mainActivity.remindMeButton = menuPopup.mainActivity.rateDialog.findViewById(R.id.di_remindme);
        // Remind-me is hidden when the dialog opens from the menu, leaving only rate now.
        menuPopup.mainActivity.remindMeButton.setVisibility(View.GONE);
        menuPopup.mainActivity.rateNowButton = menuPopup.mainActivity.rateDialog.findViewById(R.id.di_rate_now);
        menuPopup.mainActivity.rateNowButton.setOnClickListener(new RateNowClickListener(this));
        menuPopup.mainActivity.rateDialog.show();
    }
}
