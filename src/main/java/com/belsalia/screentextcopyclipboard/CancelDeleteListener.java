/*
 * Negative-button handler for the delete confirmation dialog; onClick does nothing, so the dialog
 * closes and no entry is deleted.
 */
package com.belsalia.screentextcopyclipboard;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener holder;

    CancelDeleteListener(final DeleteClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
