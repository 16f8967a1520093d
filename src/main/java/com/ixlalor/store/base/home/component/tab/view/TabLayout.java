/*
 * Keeps a tab strip's selection indicator in step with a paged view. initView builds the strip
 * from the model's indicator settings and makes it this view's only child, and initListener
 * forwards this view's scroll changes to the model's scroll listener. onPageScrolled moves the
 * indicator by page index and fractional offset, while onPageSelected sets it only when the last
 * reported scroll state is idle. Both paging callbacks return early until initView has created the
 * strip.
 */
package com.ixlalor.store.base.home.component.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.dalreren.perftest.PageInitializer;
import com.dalreren.perftest.OnPageChangeListener2;
import com.ixlalor.store.base.home.component.tab.model.TabModel;

/**
 * Horizontally scrolling tab bar that hosts a {@link TabStrip}.
 */
public class TabLayout extends HorizontalScrollView implements PageInitializer, OnPageChangeListener2 {


    /**
     * Last state passed to onPageScrollStateChanged and read by onPageSelected; it is 0 until the
     * first report.
     */
    private int scrollState;


    public TabStrip tabStrip;
    private TabModel model;

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addScrollListener() {
        getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (model.onTabScrollListener != null) {
                model.onTabScrollListener.onScrollChanged(TabLayout.this);
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        addScrollListener();
    }

    @Override
    public void initView() {
        setHorizontalScrollBarEnabled(false);

        setFillViewport(true);
        // Reads the model here, so the model must be set before initView runs.
        tabStrip = new TabStrip(getContext(), model.selectedIndicatorWidth, model.selectedIndicatorHeight, model.marginOffset);
        tabStrip.setSelectedIndicatorVisible(model.mSelectedIndicatorVisible);
        tabStrip.setSelectedIndicatorHeight(model.selectedIndicatorHeight);
        tabStrip.setSelectedIndicatorColors(model.indicatorColors);
        tabStrip.setSelectedIndicatorVisible(model.mSelectedIndicatorVisible);
        tabStrip.setIndicatorWidthWrapContent(model.indicatorWidthWrapContent);
        tabStrip.setSelectedIndicateRadius(model.selectedIndicatorRadius);
        // Clearing old children keeps the new strip as the only child if initView runs again.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tabStrip != null && tabStrip.getChildCount() > 0) {
            // Out-of-range pages are ignored: with 5 tabs, position 5 returns here.
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
        } else {
            return;
        }
        tabStrip.onViewPagerPageChanged(position, positionOffset);

        final View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild != null) {
            selectedChild.getWidth();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (tabStrip == null) {
            return;
        }
        // 0 is the idle scroll state
        if (scrollState == 0) {
            // While scrolling, onPageScrolled already moves the indicator, so the indicator is set
            // here only when idle, with offset 0.
            tabStrip.onViewPagerPageChanged(position, 0f);
        }
    }
}
