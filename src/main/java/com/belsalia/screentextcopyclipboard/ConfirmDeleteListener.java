/*
 * Positive-button handler of the delete confirmation dialog: it deletes the saved text at the
 * tapped row from the database and reloads the list screen. It reaches the list activity, its
 * idList and its context through the DeleteClickListener that created it, and uses that listener's
 * row position to pick the id.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belsalia.screentextcopyclipboard.data.ClipboardDatabase;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener holder;

    ConfirmDeleteListener(final DeleteClickListener holder) {
        this.holder = holder;
    }

    /**
     * The static isHistoryMode flag chooses the history or the favourites table. The idList
     * entry is parsed as an int, so a non-numeric id throws NumberFormatException.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (MySavedTextActivity.isHistoryMode) {
            // A new database object is opened on each delete and stored in the activity's field,
            // replacing any earlier one.
            this.holder.adapter.activity.favouriteDatabase = new ClipboardDatabase(this.holder.adapter.context);
            this.holder.adapter.activity.favouriteDatabase.openReadable();
            this.holder.adapter.activity.favouriteDatabase.deleteHistory(Integer.parseInt(this.holder.adapter.activity.idList.get(this.holder.position)));
        } else {
            this.holder.adapter.activity.favouriteDatabase = new ClipboardDatabase(this.holder.adapter.context);
            this.holder.adapter.activity.favouriteDatabase.openFavouriteReadable();
            this.holder.adapter.activity.favouriteDatabase.deleteFavourite(Integer.parseInt(this.holder.adapter.activity.idList.get(this.holder.position)));
        }
        Toast.makeText(this.holder.adapter.activity, "Deleted", Toast.LENGTH_SHORT).show();
        // Finishing and restarting the activity with its own intent reloads the list from the
        // database; the zero transitions after each step turn off the animations, so the reload
        // looks in place.
        this.holder.adapter.activity.finish();
        this.holder.adapter.activity.overridePendingTransition(0, 0);
        this.holder.adapter.activity.startActivity(this.holder.adapter.activity.getIntent());
        this.holder.adapter.activity.overridePendingTransition(0, 0);
    }
}
