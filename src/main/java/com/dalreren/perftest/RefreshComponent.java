/*
 * Declares what a refresh component provides. It is set up with a RefreshKernel, a front view and
 * a background view, and it exposes its views. It reports whether refresh and load-more are
 * possible and reacts to spinner moves and touch-down events.
 */
package com.dalreren.perftest;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 刷新组件接口
 */
public interface RefreshComponent {
    void setUpComponent(RefreshKernel kernel, View frontView, View backgroundView);
    @NonNull View getView();
    @NonNull View getScrollableView();
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);
    void moveSpinner(int spinner, int mShrinkDuration, int i);
    boolean canRefresh();
    boolean canLoadMore();
    void setEnableLoadMoreWhenContentNotFull(boolean enable);
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);
    void onActionDown(MotionEvent ev);
}
