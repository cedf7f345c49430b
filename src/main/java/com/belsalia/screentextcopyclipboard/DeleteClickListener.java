package com.belsalia.screentextcopyclipboard;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final com.belsalia.screentextcopyclipboard.MySavedTextActivity.SavedTextAdapter adapter;
    final int position;

    DeleteClickListener(final MySavedTextActivity.SavedTextAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Asks before deleting. Only "Yes" runs ConfirmDeleteListener, which removes the entry at this
     * position.
     */
    public void onClick(View view) {
        androidx.appcompat.app.l.a_2 builder = new androidx.appcompat.app.l.a_2(this.adapter.activity);
        builder.a("Do you want to delete this text?");

        builder.b("No", new CancelDeleteListener(this));
        builder.a("Yes", new ConfirmDeleteListener(this));
        builder.c();
    }
}
