package com.dalreren.perftest;

/**
 * Fixes the item position at construction and forwards it with every click event.
 */
public final class ClickItemHandler implements ClickEventListener {
    public interface ItemClickCallback {
        void _internalCallbackOnClick1(int position, ClickEvent event);
    }
    final ClickItemHandler.ItemClickCallback callback;
    final int position;

    public ClickItemHandler(ClickItemHandler.ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(ClickEvent event) {
        this.callback._internalCallbackOnClick1(this.position, event);
    }
}
