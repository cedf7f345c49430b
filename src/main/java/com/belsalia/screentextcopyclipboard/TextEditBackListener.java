package com.belsalia.screentextcopyclipboard;

import android.view.View;

class TextEditBackListener implements View.OnClickListener{

    final TextEditActivity textEditActivity;
    TextEditBackListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    /**
     * Makes this back control behave exactly like the system Back key.
     */
    @Override
    public void onClick(View v) {
        textEditActivity.onBackPressed();
    }
}
