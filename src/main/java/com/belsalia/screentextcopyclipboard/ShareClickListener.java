package com.belsalia.screentextcopyclipboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares the editor's text, or the text of one row of the saved list, through a text/plain
 * chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final TextEditActivity textEditActivity;
    final MySavedTextActivity.SavedTextAdapter adapter;
    final int position;

    ShareClickListener(TextEditActivity textEditActivity) {
        this.textEditActivity = textEditActivity;
        this.adapter = null;
        this.position = -1;
    }

    ShareClickListener(MySavedTextActivity.SavedTextAdapter adapter, int position) {
        this.textEditActivity = null;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = textEditActivity != null ? textEditActivity : adapter.activity;
        // The editor's text is read at the tap, so edits made since opening are shared.
        String text = textEditActivity != null ? textEditActivity.textEditor.getText().toString()
                : adapter.items.get(position).getText();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(i, "Share using"));
    }
}
