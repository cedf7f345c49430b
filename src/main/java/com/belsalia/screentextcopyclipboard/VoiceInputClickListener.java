package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class VoiceInputClickListener implements View.OnClickListener{

    final TextEditActivity textEditActivity;
    VoiceInputClickListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    @Override
    public void onClick(View v) {
        // speechState 0 means recording, as VoiceRecordToggleListener sets it. The keyboard stays
        // shut until recording stops; otherwise SHOW_FORCED toggles it, so a second tap hides it.
        if (textEditActivity.speechState == 0) {
            Toast.makeText(textEditActivity, "Stop Recording", Toast.LENGTH_SHORT).show();
        } else {
            ((InputMethodManager) textEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInputFromWindow(textEditActivity.textEditor.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
