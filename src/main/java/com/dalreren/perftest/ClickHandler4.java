/*
 * Adapts a view click into a callback that also receives a position fixed at construction, so one
 * callback can serve many views told apart by position.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ClickHandler4 implements View.OnClickListener {
    public interface ClickCallback {

        void _internalCallbackOnClick(int position, View view);
    }

    final ClickCallback callback;
    final int position;

    public ClickHandler4(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback._internalCallbackOnClick(this.position, view);
    }
}
