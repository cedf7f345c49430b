package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

class EditorFocusListener implements View.OnFocusChangeListener{

    final TextEditActivity textEditActivity;
    EditorFocusListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, since hasFocus is not checked: it sends
        // IME_ACTION_DONE, then hides the keyboard.
        textEditActivity.textEditor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((InputMethodManager) textEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
