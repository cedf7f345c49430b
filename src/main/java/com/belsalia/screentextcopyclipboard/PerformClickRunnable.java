package com.belsalia.screentextcopyclipboard;

class PerformClickRunnable implements Runnable{

    final TextEditActivity textEditActivity;
    PerformClickRunnable(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
    }

    @Override
    public void run() {
        // The editor is clicked first and then given focus, so its click handling runs first.
        textEditActivity.textEditor.performClick();
        textEditActivity.textEditor.requestFocus();
    }
}
