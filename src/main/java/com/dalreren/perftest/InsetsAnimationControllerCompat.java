/*
 * Wraps a platform WindowInsetsAnimationController behind compat types. Each public method
 * forwards to an implementation object chosen in the constructor, and the API 30 implementation
 * converts between InsetsCompat and platform Insets in both directions. The base implementation
 * throws from every method, so only a subclass that overrides them does useful work.
 */
package com.dalreren.perftest;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

public final class InsetsAnimationControllerCompat {
    /**
     * Set once in the constructor, and the only constructor creates the API 30 implementation.
     */
    private final InsetsControllerBase impl;

    @RequiresApi(30)
    InsetsAnimationControllerCompat(WindowInsetsAnimationController controller) {
        impl = new InsetsControllerApi30(controller);
    }

    public void finish(boolean shown) {
        impl.finish(shown);
    }

    @FloatRange(from = 0.0, to = 1.0)
    public float getCurrentFraction() {
        return impl.getCurrentFraction();
    }

    /**
     * Each insets getter converts the current platform value on every call.
     */
    public InsetsCompat getCurrentInsets() {
        return impl.getCurrentInsets();
    }

    public InsetsCompat getHiddenStateInsets() {
        return impl.getHiddenStateInsets();
    }

    public InsetsCompat getShownStateInsets() {
        return impl.getShownStateInsets();
    }

    /**
     * alpha and fraction are expected in the range 0 to 1 and are passed unchanged to the platform
     * controller.
     */
    public void setInsetsAndAlpha(InsetsCompat insets, @FloatRange(from = 0.0, to = 1.0) float alpha, @FloatRange(from = 0.0, to = 1.0) float fraction) {
        impl.setInsetsAndAlpha(insets, alpha, fraction);
    }

    @RequiresApi(30)
    private static class InsetsControllerApi30 extends InsetsControllerBase {
        private final WindowInsetsAnimationController controller;

        InsetsControllerApi30(WindowInsetsAnimationController controller) {
            this.controller = controller;
        }

        @Override
        void finish(boolean shown) {
            // Ends the animation in the shown state when shown is true and in the hidden state
            // otherwise.
            controller.finish(shown);
        }

        @Override
        public float getCurrentFraction() {
            return controller.getCurrentFraction();
        }

        @Override
        public InsetsCompat getCurrentInsets() {
            return InsetsCompat.toCompatInsets(controller.getCurrentInsets());
        }

        @Override
        public InsetsCompat getHiddenStateInsets() {
            return InsetsCompat.toCompatInsets(controller.getHiddenStateInsets());
        }

        @Override
        public InsetsCompat getShownStateInsets() {
            return InsetsCompat.toCompatInsets(controller.getShownStateInsets());
        }

        @Override
        public void setInsetsAndAlpha(InsetsCompat insets, float alpha, float fraction) {
            // A null compat insets value reaches the platform call as null instead of being
            // converted.
            Insets platformInsets = null;
            if (insets != null) {
                platformInsets = insets.toPlatformInsets();
            }
            controller.setInsetsAndAlpha(platformInsets, alpha, fraction);
        }
    }

    /**
     * Every method throws a NullPointerException through throw null, so calling one that a
     * subclass has not overridden fails.
     */
    private static class InsetsControllerBase {
        InsetsControllerBase() {
        }

        void finish(boolean shown) {
            throw null;
        }

        @FloatRange(from = 0.0, to = 1.0)
        public float getCurrentFraction() {
            throw null;
        }

        public InsetsCompat getCurrentInsets() {
            throw null;
        }

        public InsetsCompat getHiddenStateInsets() {
            throw null;
        }

        public InsetsCompat getShownStateInsets() {
            throw null;
        }

        public void setInsetsAndAlpha(InsetsCompat insets, @FloatRange(from = 0.0, to = 1.0) float alpha, @FloatRange(from = 0.0, to = 1.0) float fraction) {
            throw null;
        }
    }
}
