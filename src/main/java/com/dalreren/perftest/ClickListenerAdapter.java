/*
 * Wraps a callback and a fixed position as a View.OnClickListener, so one callback can serve many
 * views. Each click calls the callback with the stored position and the clicked view.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ClickListenerAdapter(ClickCallback clickCallback, int position) {
        this.callback = clickCallback;
        this.position = position;
    }

    @Override
    public void onClick(View clickEvent) {
        this.callback._internalCallbackOnClick12(this.position, clickEvent);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick12(int position, View clickEvent);
    }
}
