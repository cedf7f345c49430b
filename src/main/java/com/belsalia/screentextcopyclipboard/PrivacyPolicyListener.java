package com.belsalia.screentextcopyclipboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyListener implements View.OnClickListener{

    final MenuPopupListener menuPopup;
    PrivacyPolicyListener(MenuPopupListener menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override
    public void onClick(View view) {
        // The menu closes first, then the policy page opens in whatever app handles VIEW.
        menuPopup.mainActivity.popupWindow.dismiss();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example"));
        menuPopup.mainActivity.startActivity(browserIntent);
    }
}
