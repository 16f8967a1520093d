/*
 * Stand-in for the vendor class com.garberex.appcompat.progressbar.COUILottieLoadingView (the vendor
 * UI library's animated loading view), built on Lottie's LottieAnimationView.
 */
package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class COUILottieLoadingView extends LottieAnimationView {

    public COUILottieLoadingView(Context context) {
        super(context);
    }

    public COUILottieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUILottieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
