/*
 * Builds and updates the floating button's background and runs its hide and show animations.
 * setBackgroundDrawable mutates and tints the shape drawable, places a border layer beneath it
 * when borderWidth is positive, and wraps the result in a RippleDrawable. It hands that ripple to
 * the view through the OPShadowViewDelegate and resets the shadow padding to zero. The tint, tint
 * mode and ripple color setters change those stored drawables, so setBackgroundDrawable must run
 * first. isHiding is shared by hide and show, so a show during a hide animation cancels it.
 */
package com.ixlalor.lib.widget.button;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixlalor.commonctrl.R;

class OPFloatingActionButtonImpl {
    /**
     * State sets for the translationZ animator; EMPTY_STATE_SET matches any state and serves as
     * the fallback.
     */
    static final int[] EMPTY_STATE_SET = new int[0];
    static final int[] FOCUSED_ENABLED_STATE_SET = {16842908, 16842910};
    static final int[] PRESSED_ENABLED_STATE_SET = {16842919, 16842910};
    private Drawable borderDrawable;
    /**
     * Loaded only outside edit mode; in the layout preview it stays null.
     */
    private Interpolator interpolator;
    /**
     * True from the start of a hide animation until it ends or is cancelled. It blocks a second
     * hide and tells show to cancel the running one.
     */
    private boolean isHiding;
    final OPShadowViewDelegate shadowViewDelegate;
    private Drawable shapeDrawable;
    private RippleDrawable rippleDrawable;
    final OPFloatingActionButton view;

    OPFloatingActionButtonImpl(OPFloatingActionButton view, OPShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
        if (!view.isInEditMode()) {
            this.interpolator = AnimationUtils.loadInterpolator(this.view.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }

    private Animator applyInterpolator(Animator logic) {
        logic.setInterpolator(this.interpolator);
        return logic;
    }

    /**
     * Builds a circular border with four gradient colors from resources and tints it with the tint
     * list's default color, so the tint list must be non-null whenever borderWidth is positive.
     */
    Drawable createBorderDrawable(int borderWidth, ColorStateList backgroundTintList) {
        Resources r = this.view.getResources();
        OPCircularBorderDrawable drawable = new OPCircularBorderDrawable();
        drawable.setGradientColors(r.getColor(R.color.design_fab_stroke_top_outer_color), r.getColor(R.color.design_fab_stroke_top_inner_color), r.getColor(R.color.design_fab_stroke_end_inner_color), r.getColor(R.color.design_fab_stroke_end_outer_color));
        drawable.setBorderWidth(borderWidth);
        drawable.setBorderTint(backgroundTintList.getDefaultColor());
        return drawable;
    }

    /**
     * Does nothing while already hiding or when visibility is not 0. Without a layout pass, or in
     * edit mode, it sets visibility 8 at once. Otherwise it scales and fades to zero over 200 ms
     * and sets 8 at the end.
     */
    void hide(final boolean fromUser) {
        if (!this.isHiding && this.view.getVisibility() == 0) {
            if (!this.view.isLaidOut() || this.view.isInEditMode()) {
                this.view.setVisibilityInternal(8, fromUser);
                return;
            }
            this.view.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f).setDuration(200)
                    .setInterpolator(new FastOutSlowInInterpolator()).setListener(new Animator.AnimatorListener() {
                // Set on cancel so that the end callback, which still follows a cancel, does not
                // set 8 after show has taken over.
                private boolean cancelled;

                public void onAnimationCancel(Animator animation) {
                    OPFloatingActionButtonImpl.this.isHiding = false;
                    this.cancelled = true;
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                    OPFloatingActionButtonImpl.this.isHiding = true;
                    // Keeps visibility at 0 while the animation plays; with fromUser true this
                    // also records 0 as the user's choice.
                    OPFloatingActionButtonImpl.this.view.setVisibilityInternal(0, fromUser);
                }

                public void onAnimationEnd(Animator animation) {
                    OPFloatingActionButtonImpl.this.isHiding = false;
                    if (!this.cancelled) {
                        OPFloatingActionButtonImpl.this.view.setVisibilityInternal(8, fromUser);
                    }
                }
            });
        }
    }

    void onDrawableStateChanged(int[] state) {
    }

    void jumpDrawablesToCurrentState() {
    }

    /**
     * mutate keeps the tint from reaching other users of the same drawable state, and a null tint
     * mode leaves the drawable's own mode. The ripple has no mask, so its shape comes from the
     * content. The final zero shadow padding leaves contentOffset as the padding on every side.
     */
    void setBackgroundDrawable(Drawable originalBackground, ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth) {
        this.shapeDrawable = originalBackground.mutate();
        this.shapeDrawable.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            this.shapeDrawable.setTintMode(backgroundTintMode);
        }
        Drawable contentBackground = this.shapeDrawable;
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            contentBackground = new LayerDrawable(new Drawable[]{this.borderDrawable, this.shapeDrawable});
        } else {
            this.borderDrawable = null;
        }
        this.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), contentBackground, null);
        this.shadowViewDelegate.setBackgroundDrawable(this.rippleDrawable);
        this.shadowViewDelegate.setShadowPadding(0, 0, 0, 0);
    }

    /**
     * The border is tinted too, while the tint mode below applies only to the shape.
     */
    void setBackgroundTintList(ColorStateList tint) {
        this.shapeDrawable.setTintList(tint);
        if (this.borderDrawable != null) {
            this.borderDrawable.setTintList(tint);
        }
    }

    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        this.shapeDrawable.setTintMode(tintMode);
    }

    public void setElevation(float elevation) {
        this.view.setElevation(elevation);
    }

    /**
     * Builds a state list animator that raises translationZ to the given value in the first two
     * state sets and returns it to 0 otherwise. States are matched in the order added, so the
     * empty set must stay last.
     */
    void setPressedTranslationZ(float translationZ) {
        StateListAnimator logic = new StateListAnimator();
        logic.addState(PRESSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{translationZ})));
        logic.addState(FOCUSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{translationZ})));
        logic.addState(EMPTY_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(this.view, "translationZ", new float[]{0.0f})));
        this.view.setStateListAnimator(logic);
    }

    /**
     * The ripple must already exist, which means setBackgroundDrawable has to have run.
     */
    void setRippleColor(int rippleColor) {
        this.rippleDrawable.setColor(ColorStateList.valueOf(rippleColor));
    }

    /**
     * Acts when a hide was in progress or when visibility is not 0. Without a layout pass, or in
     * edit mode, it snaps to full alpha and scale. Otherwise it grows and fades in over 200 ms and
     * sets visibility 0 as the animation starts.
     */
    void show(final boolean fromUser) {
        // Calls made while a hide animation is running cancel it, so it cannot end with GONE.
        boolean wasHiding = this.isHiding;
        if (wasHiding) {
            this.view.animate().cancel();
        }
        if (wasHiding || this.view.getVisibility() != 0) {
            if (!this.view.isLaidOut() || this.view.isInEditMode()) {
                this.view.setVisibilityInternal(0, fromUser);
                this.view.setAlpha(1.0f);
                this.view.setScaleY(1.0f);
                this.view.setScaleX(1.0f);
                return;
            }
            // Resetting to zero means a show that interrupts a hide starts from nothing, not from
            // the partly shrunk state.
            this.view.setAlpha(0.0f);
            this.view.setScaleY(0.0f);
            this.view.setScaleX(0.0f);
            this.view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(200)
                    .setInterpolator(new FastOutSlowInInterpolator()).setListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                    OPFloatingActionButtonImpl.this.view.setVisibilityInternal(0, fromUser);
                }

                public void onAnimationEnd(Animator animation) {
                }
            });
        }
    }
}
