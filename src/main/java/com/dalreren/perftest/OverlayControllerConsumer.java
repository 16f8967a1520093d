/*
 * Wraps an overlay controller in a public final field and declares the extensions Function
 * interface.
 */
package com.dalreren.perftest;

import androidx.window.embedding.OverlayControllerImpl;
import androidx.window.extensions.core.util.function.Function;

public final class OverlayControllerConsumer implements Function {

    public final OverlayControllerImpl controller;

    public OverlayControllerConsumer(OverlayControllerImpl overlayControllerImpl) {
        this.controller = overlayControllerImpl;
    }
}
