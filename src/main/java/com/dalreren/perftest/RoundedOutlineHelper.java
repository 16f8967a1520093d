/*
 * Clips a view to its shape with the platform outline when the shape fits one round rect, and
 * otherwise reports that compat clipping is needed. updateClipping recomputes the radius and
 * decides clipToOutline from the shape model and bounds held by ShapeClipDelegate. It then either
 * turns on outline clipping and invalidates the outline, or turns it off and invalidates the view.
 * The provider installed in the constructor reads the same bounds and cornerRadius each time
 * getOutline runs.
 */
package com.dalreren.perftest;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 22)
class RoundedOutlineHelper extends ShapeClipDelegate {
    /**
     * Set by updateClipping; while false, shouldUseCompatClipping returns true.
     */
    private boolean clipToOutline = false;
    private float cornerRadius = 0.0f;

    RoundedOutlineHelper(@NonNull View view) {
        setupOutlineProvider(view);
    }

    /**
     * Resolves the default corner size against the current bounds, or gives 0 when the model or
     * bounds are missing.
     */
    private float computeCornerRadius() {
        ShapeModel model = this.shapeAppearance;
        if (model == null || this.bounds == null) {
            return 0.0f;
        }
        return model.defaultCornerSize.getCornerSize(this.bounds);
    }

    @DoNotInline
    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is left untouched when no shape is set or the bounds are empty.
                // Bounds are cast to int while the radius stays a float.
                if (RoundedOutlineHelper.this.shapeAppearance != null && !RoundedOutlineHelper.this.bounds.isEmpty()) {
                    outline.setRoundRect((int) RoundedOutlineHelper.this.bounds.left, (int) RoundedOutlineHelper.this.bounds.top, (int) RoundedOutlineHelper.this.bounds.right, (int) RoundedOutlineHelper.this.bounds.bottom, RoundedOutlineHelper.this.cornerRadius);
                }
            }
        });
    }

    private boolean isFullyRounded() {
        ShapeModel model;
        return !this.bounds.isEmpty() && (model = this.shapeAppearance) != null && model.isRoundRect(this.bounds);
    }

    /**
     * True only when all four corners are RoundCorner instances; any other corner type stops the
     * bounds-extension path.
     */
    private static boolean hasEdgeTreatments(ShapeModel model) {
        return (model.getTopLeftCorner() instanceof RoundCorner) && (model.getTopRightCorner() instanceof RoundCorner) && (model.getBottomLeftCorner() instanceof RoundCorner) && (model.getBottomRightCorner() instanceof RoundCorner);
    }

    // When one side has two square corners and the opposite side two equal rounded corners,
    // the bounds are pushed out past the square side so a single round rect outline fits.
    private boolean applyEdgeTreatment() {
        ShapeModel model;
        if (this.bounds.isEmpty() || (model = this.shapeAppearance) == null || !this.edgeOffsetEnabled || model.isRoundRect(this.bounds) || !hasEdgeTreatments(this.shapeAppearance)) {
            return false;
        }
        // Corner sizes in order top-left, top-right, bottom-left, bottom-right, each resolved
        // against the bounds before they are changed.
        float cornerSize = this.shapeAppearance.getTopLeftCornerSize().getCornerSize(this.bounds);
        float cornerSize2 = this.shapeAppearance.getTopRightCornerSize().getCornerSize(this.bounds);
        float cornerSize3 = this.shapeAppearance.getBottomLeftCornerSize().getCornerSize(this.bounds);
        float cornerSize4 = this.shapeAppearance.getBottomRightCornerSize().getCornerSize(this.bounds);
        // Left corners square, right corners equal. For example, with right corners of 8 and left
        // at 100, bounds.left moves to 92 and the radius becomes 8. This changes the shared bounds
        // that getOutline reads.
        if (cornerSize == 0.0f && cornerSize3 == 0.0f && cornerSize2 == cornerSize4) {
            RectF rectF = this.bounds;
            rectF.set(rectF.left - cornerSize2, rectF.top, rectF.right, rectF.bottom);
            this.cornerRadius = cornerSize2;
            return true;
        } else if (cornerSize == 0.0f && cornerSize2 == 0.0f && cornerSize3 == cornerSize4) {
            RectF rectF2 = this.bounds;
            rectF2.set(rectF2.left, rectF2.top - cornerSize3, rectF2.right, rectF2.bottom);
            this.cornerRadius = cornerSize3;
            return true;
        } else if (cornerSize2 == 0.0f && cornerSize4 == 0.0f && cornerSize == cornerSize3) {
            RectF rectF3 = this.bounds;
            rectF3.set(rectF3.left, rectF3.top, rectF3.right + cornerSize, rectF3.bottom);
            this.cornerRadius = cornerSize;
            return true;
        } else if (cornerSize3 != 0.0f || cornerSize4 != 0.0f || cornerSize != cornerSize2) {
            return false;
        } else {
            RectF rectF4 = this.bounds;
            rectF4.set(rectF4.left, rectF4.top, rectF4.right, rectF4.bottom + cornerSize);
            this.cornerRadius = cornerSize;
            return true;
        }
    }

    @Override
    void updateClipping(@NonNull View view) {
        this.cornerRadius = computeCornerRadius();
        // isFullyRounded is tried first, so bounds are only extended when the shape is not already
        // a round rect.
        this.clipToOutline = isFullyRounded() || applyEdgeTreatment();
        // Outline clipping is on exactly when compat clipping is off, and the matching
        // invalidation follows.
        view.setClipToOutline(!shouldUseCompatClipping());
        if (shouldUseCompatClipping()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    boolean shouldUseCompatClipping() {
        return !this.clipToOutline || this.forceCompatClipping;
    }
}
