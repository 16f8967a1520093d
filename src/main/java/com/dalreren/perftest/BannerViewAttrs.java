/*
 * Reads the BannerViewPager styleable attributes from XML and pushes them into the BannerConfig
 * given at construction. init obtains one TypedArray, hands it first to the behavior reader and
 * then to the indicator reader, and recycles it afterward, so both readers must finish before the
 * recycle.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhpan.bannerview.R;

/**
 * 属性读取委托
 */
public class BannerViewAttrs {

    private final BannerConfig pager;

    public BannerViewAttrs(BannerConfig p) {
        this.pager = p;
    }

    /**
     * A null AttributeSet returns before any setter runs, so the config keeps its existing values.
     */
    public void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
        readBehaviorAttrs(array);
        readIndicatorAttrs(array);
        array.recycle();
    }

    /**
     * Defaults apply when an attribute is absent: interval 3000, auto play and looping true,
     * margin and corner 0, reveal width -1000, page style and scroll duration 0. Dimensions are
     * truncated to int, e.g. 12.7 px becomes 12, and the reveal width goes to both setMinValue and
     * setMaxValue.
     */
    private void readBehaviorAttrs(TypedArray a) {
        int intV = a.getInteger(R.styleable.BannerViewPager_bvp_interval, 3000);
        boolean boolV = a.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true);
        boolean boolV2 = a.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true);
        int intDim = (int) a.getDimension(R.styleable.BannerViewPager_bvp_page_margin, 0);
        int intDim2 = (int) a.getDimension(R.styleable.BannerViewPager_bvp_round_corner, 0);
        int intDim3 = (int) a.getDimension(R.styleable.BannerViewPager_bvp_reveal_width, -1000);
        int intInt = a.getInt(R.styleable.BannerViewPager_bvp_page_style, 0);
        int intInt2 = a.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 0);

        pager.setSweepAngle(intV);
        pager.setAnimated(boolV);
        pager.setClockwise(boolV2);
        pager.setPadding(intDim);
        pager.setRadius(intDim2);
        pager.setMinValue(intDim3);
        pager.setMaxValue(intDim3);
        pager.setStartIndex(intInt);
        pager.setStrokeWidth(intInt2);
    }

    /**
     * The normal color is passed to setEngineRange before the checked color. One radius value
     * feeds the bounds, ratio and span, with the span halved by integer division, e.g. a radius of
     * 9 gives 4.
     */
    private void readIndicatorAttrs(TypedArray a) {
        int selectedColor = a.getColor(R.styleable.BannerViewPager_bvp_indicator_checked_color, Color.parseColor("#8C18171C"));
        int unselectedColor = a.getColor(R.styleable.BannerViewPager_bvp_indicator_normal_color, Color.parseColor("#8C6C6D72"));
        int indicatorRadius = (int) a.getDimension(R.styleable.BannerViewPager_bvp_indicator_radius, DensityUtils.dpToPx(8.0F));
        int indicatorGravity = a.getInt(R.styleable.BannerViewPager_bvp_indicator_gravity, 0);
        int indicatorStyle = a.getInt(R.styleable.BannerViewPager_bvp_indicator_style, 0);
        int indicatorSlideMode = a.getInt(R.styleable.BannerViewPager_bvp_indicator_slide_mode, 0);
        int indicatorVisibility = a.getInt(R.styleable.BannerViewPager_bvp_indicator_visibility, 0);

        pager.setEngineRange(unselectedColor, selectedColor);
        pager.setEngineBounds(indicatorRadius, indicatorRadius);
        pager.setProgressOffset(indicatorGravity);
        pager.setEngineCount(indicatorStyle);
        pager.setEngineStep(indicatorSlideMode);
        pager.setGravity(indicatorVisibility);
        pager.setEngineRatio(indicatorRadius);
        pager.setEngineSpan(indicatorRadius / 2);
    }
}
