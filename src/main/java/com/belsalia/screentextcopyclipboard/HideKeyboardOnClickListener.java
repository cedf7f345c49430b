package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnClickListener implements View.OnClickListener{

    final TextEditActivity textEditActivity;
    HideKeyboardOnClickListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    /**
     * Hides the soft keyboard using the clicked view's window token; flag 0 adds no hide
     * conditions.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) textEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
