/*
 * Tap handler for a saved-text row's delete control: it asks for confirmation in a dialog whose
 * Yes button runs ConfirmDeleteListener and No button CancelDeleteListener.
 */
package com.belsalia.screentextcopyclipboard;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final com.belsalia.screentextcopyclipboard.MySavedTextActivity.SavedTextAdapter adapter;
    /**
     * Row index fixed when the listener is made; ConfirmDeleteListener uses it to pick the id from
     * the activity's idList.
     */
    final int position;

    DeleteClickListener(final MySavedTextActivity.SavedTextAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.adapter.activity);
        builder.setMessage("Do you want to delete this text?");

        builder.setNegativeButton("No", new CancelDeleteListener(this));
        builder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
        builder.show();
    }
}
