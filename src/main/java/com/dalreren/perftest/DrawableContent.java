/*
 * Content that can draw itself: draw paints onto a canvas under a parent matrix and alpha, and
 * getBounds writes its bounds into the given rectangle, with or without parent transforms.
 */
package com.dalreren.perftest;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public interface DrawableContent extends Content2 {
   void draw(Canvas canvas, Matrix parentMatrix, int alpha, @Nullable com.airbnb.lottie.utils.a_2 effectiveParentOpacity);

   void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

   @Override
   String getName();

   @Override
   void setContents(List contentsBefore, List contentsAfter);
}
