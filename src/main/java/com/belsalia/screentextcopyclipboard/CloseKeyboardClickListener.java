package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseKeyboardClickListener implements View.OnClickListener{

    final TextEditActivity textEditActivity;
    CloseKeyboardClickListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    /**
     * Hides the soft keyboard using the clicked view's window token; flag 0 adds no hide
     * conditions.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) textEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
