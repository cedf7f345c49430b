/*
 * Row tap handler for the saved-text list: it keeps the adapter, the row's text view and its
 * position, sets a shared static flag, then opens the editor.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class SavedTextClickListener implements View.OnClickListener {
    final MySavedTextActivity.SavedTextAdapter adapter;
    final TextView textView;
    final int position;

    SavedTextClickListener(MySavedTextActivity.SavedTextAdapter adapter, TextView textView, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    /**
     * Opens the tapped entry in TextEditActivity with its text and the database id that idList
     * holds at the same position.
     */
    public void onClick(View view) {
        // Static flag set before the editor starts, so code reading it sees that a saved entry is
        // open.
        MySavedTextActivity.isSavedTextOpen = true;
        Intent textEditActivityIntent = new Intent(this.adapter.activity, TextEditActivity.class);
        // The text is read from the row's view at tap time, not from the adapter's data.
        textEditActivityIntent.putExtra("copiedtext", this.textView.getText().toString());
        textEditActivityIntent.putExtra("copiedtextposition", (this.adapter.activity.idList.get(this.position)));
        this.adapter.activity.startActivity(textEditActivityIntent);
    }
}
