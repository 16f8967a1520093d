/*
 * Stand-in for the vendor class com.garberex.appcompat.dialog.app.b_2 (the vendor UI library's
 * alert dialog, under the shortened name the code calls it by, with its builder a_2), built on
 * AndroidX AppCompat's AlertDialog. Only the members that the code calls.
 */
package com.garberex.appcompat.dialog.app;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class b_2 extends AlertDialog {

    protected b_2(Context context) {
        super(context);
    }

    /** The builder: collects title, message and buttons; create() makes the dialog. */
    public static class a_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public a_2 setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public a_2 setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public a_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public a_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = context.getText(textId);
            negativeListener = listener;
            return this;
        }

        public b_2 create() {
            b_2 dialog = new b_2(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
