/*
 * Stand-in for the vendor class com.ixlalor.lib.app.OPAlertDialog (the vendor widget library's
 * alert dialog and its Builder, called by real and by shortened member names), built on AndroidX
 * AppCompat's AlertDialog: the Builder collects what it is given and create() sets it on a new
 * dialog; a list of items (plain or single-choice) becomes a ListView as the dialog's view. Only
 * the members that the code calls.
 */
package com.ixlalor.lib.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class OPAlertDialog extends AlertDialog {

    protected OPAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence[] items;
        private int checkedItem = -1;
        private boolean singleChoice;
        private DialogInterface.OnClickListener itemsListener;
        private boolean cancelable = true;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogInterface.OnCancelListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setTitle */
        public Builder s(int titleId) {
            return setTitle(titleId);
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageRes(int messageId) {
            return setMessage(messageId);
        }

        /** setMessage */
        public Builder h(int messageId) {
            return setMessage(messageId);
        }

        /** setMessage */
        public Builder i(CharSequence message) {
            return setMessage(message);
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** setView */
        public Builder u(View view) {
            return setView(view);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /** setPositiveButton */
        public Builder p(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** setNegativeButton */
        public Builder j(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setCancelable */
        public Builder d(boolean cancelable) {
            return setCancelable(cancelable);
        }

        /** A plain list: a click tells the listener the item's index and closes the dialog. */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.singleChoice = false;
            this.itemsListener = listener;
            return this;
        }

        /** A single-choice list: a click checks the item and tells the listener its index. */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.singleChoice = true;
            this.checkedItem = checkedItem;
            this.itemsListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        public OPAlertDialog create() {
            OPAlertDialog dialog = new OPAlertDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (items != null) {
                dialog.setView(listView(dialog));
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setOnCancelListener(onCancelListener);
            return dialog;
        }

        private ListView listView(OPAlertDialog dialog) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, singleChoice
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, items));
            if (singleChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (checkedItem >= 0) {
                    list.setItemChecked(checkedItem, true);
                }
            }
            list.setOnItemClickListener((parent, itemView, position, id) -> {
                if (itemsListener != null) {
                    itemsListener.onClick(dialog, position);
                }
                if (!singleChoice) {
                    dialog.dismiss();
                }
            });
            return list;
        }

        /** create */
        public OPAlertDialog a() {
            return create();
        }

        public OPAlertDialog show() {
            OPAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** show */
        public OPAlertDialog v() {
            return show();
        }
    }
}
