/*
 * Stand-in for the vendor class com.oplus.anim.EffectiveAnimationView (the vendor's animation view,
 * a Lottie fork, called by real and by shortened member names), built on Lottie's
 * LottieAnimationView. Only the members that the code calls.
 */
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class EffectiveAnimationView extends LottieAnimationView {

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** cancelAnimation */
    public void i() {
        cancelAnimation();
    }

    /** isAnimating */
    public boolean n() {
        return isAnimating();
    }

    /** isAnimating */
    public boolean p() {
        return isAnimating();
    }

    /** playAnimation */
    public void r() {
        playAnimation();
    }

    /** playAnimation */
    public void s() {
        playAnimation();
    }

    /** resumeAnimation */
    public void u() {
        resumeAnimation();
    }
}
