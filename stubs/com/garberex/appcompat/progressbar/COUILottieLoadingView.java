/*
 * Stand-in for the vendor class com.garberex.appcompat.progressbar.COUILottieLoadingView (the
 * vendor UI library's animated loading view), built as a FrameLayout around the
 * EffectiveAnimationView stand-in (a Lottie view) that loops the loading animation. Only the
 * members that the code calls.
 */
package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieDrawable;
import com.oplus.anim.EffectiveAnimationView;

public class COUILottieLoadingView extends FrameLayout {

    private final EffectiveAnimationView loadingView;

    public COUILottieLoadingView(Context context) {
        this(context, null);
    }

    public COUILottieLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUILottieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new EffectiveAnimationView(context);
        loadingView.setAnimation(com.support.appcompat.R.raw.nx_loading);
        loadingView.setRepeatCount(LottieDrawable.INFINITE);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(loadingView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The animation view. */
    public EffectiveAnimationView getLoadingView() {
        return loadingView;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (loadingView == null) {
            return;
        }
        if (isShown()) {
            loadingView.playAnimation();
        } else {
            loadingView.cancelAnimation();
        }
    }
}
