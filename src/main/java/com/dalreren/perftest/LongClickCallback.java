package com.dalreren.perftest;

/**
 * The data-binding compiler's generated long-click listener (its generated.callback.OnLongClickListener):
 * hands a long click to the binding with the id of the expression that set the listener.
 */
public final class LongClickCallback implements android.view.View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public LongClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
