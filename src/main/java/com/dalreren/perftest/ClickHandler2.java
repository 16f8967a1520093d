package com.dalreren.perftest;

import android.view.View;

/**
 * Forwards a click to the callback together with a fixed position.
 */
public final class ClickHandler2 implements View.OnClickListener {
    final int position;
    final Callback2 callback;

    public ClickHandler2( Callback2 callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the position fixed at construction, together with the clicked view, on every
        // click.
        callback._internalCallbackOnClick(position, v);
    }

    public interface Callback2 {
        void _internalCallbackOnClick(int position,View v);
    }
}
