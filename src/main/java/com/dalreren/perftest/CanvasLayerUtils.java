/*
 * Thin static wrappers over Canvas layer calls, plus a callback interface for code that draws onto
 * a Canvas.
 */
package com.dalreren.perftest;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class CanvasLayerUtils {

    public interface CanvasAction {
        void run(@NonNull Canvas canvas);
    }

    // Returns the save count from Canvas.saveLayerAlpha; passing it to Canvas.restoreToCount later
    // drops this layer and any saves made after it.
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

}
