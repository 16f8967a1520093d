/*
 * A round image button that draws a tinted, rippling background with an optional border, measures
 * itself as a square from a size setting, and hides or shows itself in response to views it
 * depends on inside a CoordinatorLayout. The constructor reads styled attributes and hands them to
 * an OPFloatingActionButtonImpl, which builds the drawables and calls back through an
 * OPShadowViewDelegate to set the background and the shadow padding. The nested Behavior is
 * attached by default. On each layout and dependency change it toggles the button with hide(false)
 * or show(false), then nudges the button past its shadow padding at the parent's edges.
 * userSetVisibility records only visibility requested as the user's choice, so automatic hiding
 * leaves that choice intact and stops while it is not 0.
 */
package com.ixlalor.lib.widget.button;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixlalor.commonctrl.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.internal.DescendantOffsetUtils;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

@CoordinatorLayout.DefaultBehavior(OPFloatingActionButton.Behavior.class)
public class OPFloatingActionButton extends ImageView {
    /**
     * Extra space around the visible button reserved for its shadow. Only the delegate's
     * setShadowPadding writes it; it is added to the measured size, subtracted in the inset dodge
     * rect and used to shift the view at parent edges.
     */
    private final Rect shadowPadding;
    private ColorStateList backgroundTintList;
    private PorterDuff.Mode backgroundTintMode;
    private int borderWidth;
    /**
     * Inset from the padded edge to the content area, added to every side of the padding in
     * setShadowPadding; it must be set before impl.setBackgroundDrawable first runs.
     */
    private int contentOffset;
    private int fabSize;
    private final OPFloatingActionButtonImpl impl;
    private int rippleColor;
    /**
     * Last visibility set through setVisibility or through a hide/show call with fromUser true;
     * Behavior only hides or shows the button automatically while this is 0.
     */
    private int userSetVisibility;

    /**
     * On layout and on each dependency change it picks hide or show from the anchored view's
     * position; after layout it shifts the button so its shadow padding hangs past the parent edge
     * it touches.
     */
    public static class Behavior extends CoordinatorLayout.Behavior<OPFloatingActionButton> {
        /**
         * When false, shouldUpdateVisibility returns false, so this behavior never hides or shows
         * the button.
         */
        private boolean autoHideEnabled = true;
        /**
         * Scratch rect for the app bar's bounds, allocated on first use and reused on every later
         * layout pass.
         */
        private Rect tempRect;

        private static boolean isDependentView(@NonNull View view) {
            return false;
        }

        /**
         * Runs after the parent has placed the button and moves it by its shadow padding when it
         * touches an edge, so the drawn button rather than its shadow meets the margin. Example:
         * parent width 400, right margin 16 and right edge 384 give 384 >= 384, so the button
         * moves right by shadowPadding.right. Padding of (0,0,0,0) gives centers of 0 and skips
         * the adjustment.
         */
        private void adjustForInsets(CoordinatorLayout parent, OPFloatingActionButton fab) {
            Rect rect = fab.shadowPadding;
            if (rect != null && rect.centerX() > 0 && rect.centerY() > 0) {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fab.getLayoutParams();
                int right = fab.getRight();
                int rightLimit = parent.getWidth() - lp.rightMargin;
                int offsetTopAndBottom = 0;
                int offsetLeftAndRight;
                // The right edge is checked first, so a button touching both side limits is
                // shifted right, not left.
                if (right >= rightLimit) {
                    offsetLeftAndRight = rect.right;
                } else if (fab.getLeft() <= lp.leftMargin) {
                    offsetLeftAndRight = -rect.left;
                } else {
                    offsetLeftAndRight = 0;
                }
                // Vertically, touching the bottom limit wins over touching the top in the same
                // way.
                if (fab.getBottom() >= parent.getHeight() - lp.bottomMargin) {
                    offsetTopAndBottom = rect.bottom;
                } else if (fab.getTop() <= lp.topMargin) {
                    offsetTopAndBottom = -rect.top;
                }
                if (offsetTopAndBottom != 0) {
                    ViewCompat.offsetTopAndBottom(fab, offsetTopAndBottom);
                }
                if (offsetLeftAndRight != 0) {
                    ViewCompat.offsetLeftAndRight(fab, offsetLeftAndRight);
                }
            }
        }

        /**
         * True only when auto-hide is on, the button's anchor id equals the dependency's id and
         * the user-set visibility is 0; a button the user hid, or one anchored elsewhere, is left
         * alone.
         */
        private boolean shouldUpdateVisibility(View dependency, OPFloatingActionButton child) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            if (this.autoHideEnabled && lp.getAnchorId() == dependency.getId() && child.getUserSetVisibility() == 0) {
                return true;
            }
            return false;
        }

        /**
         * Gets the app bar's bounds in the parent's coordinates and hides the button once the
         * bar's bottom is at or above its minimum height for visible overlapping content. Example:
         * with a minimum of 56, a bottom of 40 hides and a bottom of 120 shows. The result tells
         * onLayoutChild whether to stop searching.
         */
        private boolean updateFabFromAppBar(CoordinatorLayout parent, AppBarLayout appBar, OPFloatingActionButton child) {
            if (!shouldUpdateVisibility(appBar, child)) {
                return false;
            }
            if (this.tempRect == null) {
                this.tempRect = new Rect();
            }
            Rect rect = this.tempRect;
            DescendantOffsetUtils.getDescendantRect(parent, appBar, rect);
            if (rect.bottom <= appBar.getMinimumHeightForVisibleOverlappingContent()) {
                // fromUser false leaves userSetVisibility unchanged, so the next
                // shouldUpdateVisibility check still passes.
                child.hide(false);
            } else {
                child.show(false);
            }
            return true;
        }

        /**
         * Hides the button when the dependency's top rises above half the button's height plus its
         * top margin. Example: height 56 and top margin 16 give a threshold of 44; a top of 30
         * hides, and 44 or more shows.
         */
        private boolean updateFabFromDependent(View dependency, OPFloatingActionButton child) {
            if (!shouldUpdateVisibility(dependency, child)) {
                return false;
            }
            if (dependency.getTop() < (child.getHeight() / 2) + ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).topMargin) {
                child.hide(false);
            } else {
                child.show(false);
            }
            return true;
        }

        /**
         * Reports the bounds shrunk by the shadow padding, so inset dodging reacts to the visible
         * button and not to its shadow; true tells the layout to use this rect.
         */
        @Override
        public boolean getInsetDodgeRect(@NonNull CoordinatorLayout parent, @NonNull OPFloatingActionButton child, @NonNull Rect rect) {
            Rect shadowPadding = child.shadowPadding;
            rect.set(child.getLeft() + shadowPadding.left, child.getTop() + shadowPadding.top, child.getRight() - shadowPadding.right, child.getBottom() - shadowPadding.bottom);
            return true;
        }

        @Override
        public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams lp) {
            // Dodge bottom insets by default
            if (lp.dodgeInsetEdges == 0) {
                lp.dodgeInsetEdges = 80;
            }
        }

        /**
         * Only visibility changes here; returning false tells CoordinatorLayout that this behavior
         * did not move the child.
         */
        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, OPFloatingActionButton child, View dependency) {
            if (dependency instanceof AppBarLayout) {
                updateFabFromAppBar(parent, (AppBarLayout) dependency, child);
            } else if (isDependentView(dependency)) {
                updateFabFromDependent(dependency, child);
            }
            return false;
        }

        /**
         * Visibility is settled before layout from the first dependency that produces an update,
         * and the loop stops there so later dependencies cannot override it. The default layout
         * must run before adjustForInsets, which reads the laid-out edges. Returning true means
         * the child has been laid out here.
         */
        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, OPFloatingActionButton child, int layoutDirection) {
            for (View dependency : parent.getDependencies(child)) {
                if (dependency instanceof AppBarLayout) {
                    if (updateFabFromAppBar(parent, (AppBarLayout) dependency, child)) {
                        break;
                    }
                } else if (isDependentView(dependency) && updateFabFromDependent(dependency, child)) {
                    break;
                }
            }
            parent.onLayoutChild(child, layoutDirection);
            adjustForInsets(parent, child);
            return true;
        }
    }

    /**
     * Maps an integer attribute value to a blend mode. Any unlisted value, such as the -1 the
     * constructor passes when the attribute is absent, returns defaultMode, which is null there.
     */
    static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            default:
                return defaultMode;
        }
    }

    public OPFloatingActionButton(Context context) {
        this(context, null);
    }

    public OPFloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.OPFloatingActionButtonStyle);
    }

    /**
     * Order matters. shadowPadding must exist before impl is built, and contentOffset must be set
     * before impl.setBackgroundDrawable, because that call ends in the delegate's
     * setShadowPadding, which writes shadowPadding and reads contentOffset.
     */
    public OPFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background;
        float elevation;
        float pressedTranslationZ;
        // The visibility the view starts with counts as the user's choice.
        this.userSetVisibility = getVisibility();
        this.shadowPadding = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OPFloatingActionButton, defStyleAttr, R.style.OnePlus_Widget_Design_FloatingActionButton);
        background = a.getDrawable(R.styleable.OPFloatingActionButton_android_background);
        this.backgroundTintList = a.getColorStateList(R.styleable.OPFloatingActionButton_op_backgroundTint);
        this.backgroundTintMode = parseTintMode(a.getInt(R.styleable.OPFloatingActionButton_op_backgroundTintMode, -1), null);
        this.rippleColor = a.getColor(R.styleable.OPFloatingActionButton_op_rippleColor, 0);
        this.fabSize = a.getInt(R.styleable.OPFloatingActionButton_op_fabSize, 0);
        this.borderWidth = a.getDimensionPixelSize(R.styleable.OPFloatingActionButton_op_borderWidth, 0);
        elevation = a.getDimension(R.styleable.OPFloatingActionButton_op_elevation, 0f);
        pressedTranslationZ = a.getDimension(R.styleable.OPFloatingActionButton_op_pressedTranslationZ, 0f);
        a.recycle();
        // Impl reaches this view's background and padding through this delegate.
        this.impl = new OPFloatingActionButtonImpl(this, new OPShadowViewDelegate() {
            @Override
            public void setBackgroundDrawable(Drawable d) {
                // Calls the superclass directly, because this class's setBackground sends the
                // drawable back into impl, which would call this delegate again in a loop.
                OPFloatingActionButton.super.setBackground(d);
            }

            public void setShadowPadding(int left, int top, int right, int bottom) {
                OPFloatingActionButton.this.shadowPadding.set(left, top, right, bottom);
                // Each side's padding is its shadow padding plus contentOffset; for example,
                // offset 16 with a left shadow of 4 gives a left padding of 20.
                OPFloatingActionButton.this.setPadding(OPFloatingActionButton.this.contentOffset + left, OPFloatingActionButton.this.contentOffset + top, OPFloatingActionButton.this.contentOffset + right, OPFloatingActionButton.this.contentOffset + bottom);
            }
        });
        int contentSize = (int) getResources().getDimension(R.dimen.design_fab_content_size);
        // Centers the content inside the button. For example, a size of 56 and a content size of
        // 24 give (56 - 24) / 2 = 16.
        this.contentOffset = (int) (((float) (getSizeDimension() - contentSize)) / 2.0f);
        this.impl.setBackgroundDrawable(background, this.backgroundTintList, this.backgroundTintMode, this.rippleColor, this.borderWidth);
        this.impl.setElevation(elevation);
        this.impl.setPressedTranslationZ(pressedTranslationZ);
        // A clickable view takes presses, and the pressed state drives the translationZ animator
        // set up just above.
        setClickable(true);
    }

    public ColorStateList getBackgroundTintList() {
        return this.backgroundTintList;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTintMode;
    }

    /**
     * fabSize 1 selects the mini size; every other value, including the default 0, selects the
     * normal size.
     */
    final int getSizeDimension() {
        if (this.fabSize != 1) {
            return getResources().getDimensionPixelSize(R.dimen.design_fab_size_normal);
        }
        return getResources().getDimensionPixelSize(R.dimen.design_fab_size_mini);
    }

    final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    /**
     * Both hide and show pass to impl, which animates only when the view is laid out and not in
     * edit mode.
     */
    public void hide(boolean fromUser) {
        this.impl.hide(fromUser);
    }

    public void show(boolean fromUser) {
        this.impl.show(fromUser);
    }

    @TargetApi(11)
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        this.impl.jumpDrawablesToCurrentState();
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.impl.onDrawableStateChanged(getDrawableState());
    }

    /**
     * Measures a square. Each axis resolves getSizeDimension against its spec, the smaller result
     * wins, and shadow padding is added on each side. Example: size 56, width capped at 40 and
     * height unconstrained give w = 40, so the measured width is 40 plus left and right padding.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getSizeDimension();
        int w = Math.min(resolveAdjustedSize(size, widthMeasureSpec), resolveAdjustedSize(size, heightMeasureSpec));
        setMeasuredDimension((this.shadowPadding.left + w) + this.shadowPadding.right, (this.shadowPadding.top + w) + this.shadowPadding.bottom);
    }

    /**
     * In the mode equal to Integer.MIN_VALUE the desired size is capped by the spec size. In the
     * 1073741824 mode the spec size is used outright. Any other mode keeps the desired size.
     */
    private static int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case Integer.MIN_VALUE:
                return Math.min(desiredSize, specSize);
            case 1073741824:
                return specSize;
            default:
                return result;
        }
    }

    /**
     * impl is still null while the superclass constructor runs, so a background set then is
     * ignored here; the constructor passes the styled background to impl itself. Later calls
     * rebuild the whole ripple and border chain with the current tint, mode, ripple color and
     * border width.
     */
    public void setBackground(Drawable drawable) {
        if (this.impl != null) {
            this.impl.setBackgroundDrawable(drawable, this.backgroundTintList, this.backgroundTintMode, this.rippleColor, this.borderWidth);
        }
    }

    /**
     * The comparison is by identity, so passing the same ColorStateList object again skips the
     * update, while a new but equal object is applied again.
     */
    public void setBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTintList != tint) {
            this.backgroundTintList = tint;
            this.impl.setBackgroundTintList(tint);
        }
    }

    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTintMode != tintMode) {
            this.backgroundTintMode = tintMode;
            this.impl.setBackgroundTintMode(tintMode);
        }
    }

    /**
     * Only a changed color updates the ripple, which the constructor has already created.
     */
    public void setRippleColor(int color) {
        if (this.rippleColor != color) {
            this.rippleColor = color;
            this.impl.setRippleColor(color);
        }
    }

    /**
     * Calls from outside count as the user's choice and are recorded in userSetVisibility.
     */
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    /**
     * With fromUser false only the shown visibility changes, so hide and show driven by Behavior
     * leave the recorded choice alone.
     */
    final void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userSetVisibility = visibility;
        }
    }

    public static abstract class OnVisibilityChangedListener {
    }
}
