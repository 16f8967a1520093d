/*
 * Command that, when executed, releases the owner's controller and then dismisses the dialog if it
 * is showing.
 */
package com.dalreren.perftest;

import android.app.Dialog;

final class DialogDismissTask extends Command {

    final DialogOwner owner;
    final Dialog dialog;

    DialogDismissTask(DialogOwner dialogOwner, Dialog dialog) {
        this.owner = dialogOwner;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        // The release runs even when the dialog is already hidden.
        DialogController.release(this.owner.controller);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
