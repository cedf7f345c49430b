/*
 * Click listener that passes each click on its view to the screen-text activity's refresh method.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
  RefreshClickListener(ScreenTextCopyActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    this.activity.refresh();
  }
  final ScreenTextCopyActivity activity;
}
