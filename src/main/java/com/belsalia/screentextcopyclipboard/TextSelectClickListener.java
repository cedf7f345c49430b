/*
 * On click, reads the selected text from the screen-text activity. A null or empty result shows a
 * "Select Text" toast; otherwise history mode is switched on and the activity handles the text.
 */
package com.belsalia.screentextcopyclipboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class TextSelectClickListener implements View.OnClickListener {
  TextSelectClickListener(ScreenTextCopyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    String txt = this.activity.getTextFromView(null);
    if(TextUtils.isEmpty(txt)) {
      Toast.makeText(this.activity, "Select Text", Toast.LENGTH_SHORT).show();
    } else {
      // The static flag is set first, so it is already true while handleSelectedText runs.
      MySavedTextActivity.isHistoryMode = true;
      this.activity.handleSelectedText();
    }
  }
  final ScreenTextCopyActivity activity;
}
