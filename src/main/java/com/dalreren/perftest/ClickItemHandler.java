/*
 * Binds a fixed position to a click callback so one shared callback can tell which item's view was
 * clicked.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ClickItemHandler implements View.OnClickListener {
    public interface ItemClickCallback {
        void _internalCallbackOnClick1(int position, View event);
    }
    final ClickItemHandler.ItemClickCallback callback;
    final int position;

    public ClickItemHandler(ClickItemHandler.ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View event) {
        // Passes the position captured at construction along with the clicked View.
        this.callback._internalCallbackOnClick1(this.position, event);
    }
}
