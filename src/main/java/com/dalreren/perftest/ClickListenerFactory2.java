/*
 * Turns a view click into a callback that also receives the position fixed at construction, so one
 * callback can tell apart clicks from many listeners.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ClickListenerFactory2 implements View.OnClickListener {
    final ClickCallback2 callback;
    final int position;

    public ClickListenerFactory2(ClickCallback2 callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        callback._internalCallbackOnClick(position, view);
    }

    public interface ClickCallback2 {
        public void _internalCallbackOnClick(int position, View view);
    }
}
