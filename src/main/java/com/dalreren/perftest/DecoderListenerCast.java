package com.dalreren.perftest;

import android.graphics.ImageDecoder;

/**
 * Casts an object to an {@link ImageDecoder.OnHeaderDecodedListener}.
 */
public final class DecoderListenerCast {
    /**
     * Unchecked cast. An object of any other type throws ClassCastException here and not later.
     */
    public static ImageDecoder.OnHeaderDecodedListener asHeaderDecodedListener(Object listener) {
        return (ImageDecoder.OnHeaderDecodedListener) listener;
    }
}
