/*
 * Click listener that calls toggleService(true) on the screen-text activity for each click on its
 * view.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
  ToggleClickListener(ScreenTextCopyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    this.activity.toggleService(true);
  }
  final ScreenTextCopyActivity activity;
}
