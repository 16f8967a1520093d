/*
 * Routes a font request result to a callback on a given executor. dispatchResult checks success
 * and posts either the typeface or the failure code as a Runnable, so the callback runs on
 * whatever thread the executor chooses rather than the caller's.
 */
package com.dalreren.perftest;

import android.graphics.Typeface;

import java.util.concurrent.Executor;

class FontResultDispatcher {
    private final FontLoader.FontCallback callback;

    private final Executor executor;

    FontResultDispatcher(FontLoader.FontCallback callback,
                         Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    private void dispatchRequestFailed(final int reason) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(reason);
            }
        });
    }

    private void dispatchTypefaceReady(final Typeface typeface) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onRetrieved(typeface);
            }
        });
    }

    /**
     * A failed result posts only its result code, and a successful one posts only its typeface.
     */
    void dispatchResult(FontRequestWorker.TypefaceResult result) {
        if (result.isSuccess()) {
            dispatchTypefaceReady(result.typeface);
        } else {
            dispatchRequestFailed(result.resultCode);
        }
    }
}
