/*
 * Handler that holds its target only through a weak reference and hands each message, with the
 * target, to the subclass hook, dropping messages that arrive after the target has been
 * garbage-collected.
 */
package com.dalreren.perftest;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mRef;

    /**
     * Uses the Handler constructor with no looper, which binds to the calling thread's Looper, so
     * that thread must have one.
     */
    public WeakHandler(T r) {
        mRef = new WeakReference<T>(r);
    }

    public WeakHandler(Looper looper, T r) {
        super(looper);
        mRef = new WeakReference<>(r);
    }

    protected abstract void handleMessage(Message msg, T r);

    @Override
    public final void handleMessage(Message msg) {
        // The target is read once per message, so the hook gets a strong reference for the whole
        // call.
        T r = mRef.get();
        if (r == null) {
            return;
        }
        handleMessage(msg, r);
    }
}
