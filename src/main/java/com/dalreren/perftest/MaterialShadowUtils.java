/*
 * Creates shape delegates and a shadow helper, and pushes elevation values into a view's
 * background when that background is a TagDrawableBase; other backgrounds are left untouched.
 */
package com.dalreren.perftest;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

public class MaterialShadowUtils {
    @NonNull
    static ShapeDelegate createDefaultDelegate() {
        return new DefaultShapeDelegate();
    }

    @NonNull
    static ShapeDelegate createDelegate(int delegateId) {
        // Id 0 and any id other than 1 give the default delegate; only id 1 gives the alternate
        // one.
        if (delegateId == 0) {
            return new DefaultShapeDelegate();
        }
        if (delegateId != 1) {
            return createDefaultDelegate();
        }
        return new AlternateShapeDelegate();
    }

    @NonNull
    static MotionConstraint createShadowHelper() {
        return new MotionConstraint();
    }

    public static void setShadowElevation(@NonNull View view, float elevation) {
        Drawable bg = view.getBackground();
        if (bg instanceof TagDrawableBase) {
            ((TagDrawableBase) bg).setElevation(elevation);
        }
    }

    public static void applyParentElevation(@NonNull View view, @NonNull TagDrawableBase shadowShape) {
        // Parent elevation is copied only when the shape has elevation overlay enabled, with the
        // value taken from the Material ViewUtils helper for this view.
        if (shadowShape.isElevationOverlayEnabled()) {
            shadowShape.setParentAbsoluteElevation(ViewUtils.getParentAbsoluteElevation(view));
        }
    }

    public static void refreshShadow(@NonNull View view) {
        TagDrawableBase shadowShape;
        Drawable bg = view.getBackground();
        if (bg instanceof TagDrawableBase) {
            shadowShape = (TagDrawableBase) bg;
            applyParentElevation(view, shadowShape);
        }
    }
}
