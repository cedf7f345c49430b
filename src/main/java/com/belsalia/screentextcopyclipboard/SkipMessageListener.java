/*
 * Dialog button handler that stores whether the skip checkbox is ticked in the app's private
 * preferences, then opens SuggestionActivity.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class SkipMessageListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SkipMessageListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The state is saved as the string "checked" or "NOT checked", not a boolean, so any
        // reader must compare these exact strings.
        String checkBoxResult = "NOT checked";
        if (this.activity.skipCheckBox.isChecked()) {
            checkBoxResult = "checked";
        }

        // Save the checkbox state
        SharedPreferences settings = this.activity.getSharedPreferences("MyPrefsFile1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("skipMessage", checkBoxResult);
        // commit writes synchronously before the next screen starts, unlike apply.
        editor.commit();
        this.activity.startActivity(new Intent(this.activity, SuggestionActivity.class));
    }
}
