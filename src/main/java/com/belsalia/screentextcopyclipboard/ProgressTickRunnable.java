/*
 * Advances the splash progress bar by 3.8 per tick and reposts itself on the activity's handler,
 * so one post keeps it ticking.
 */
package com.belsalia.screentextcopyclipboard;

class ProgressTickRunnable implements Runnable {
  ProgressTickRunnable(SplashLoadActivity activity) {
    this.activity = activity;
  }
  @Override
  public void run() {
    this.activity.progress += 3.8d;
    // The cast truncates, so after three ticks the progress is 11.4 and the bar shows 11.
    this.activity.progressBar.setProgress((int) this.activity.progress);
    this.activity.handler.postDelayed(this, this.activity.progressInterval);
  }
  final SplashLoadActivity activity;
}
