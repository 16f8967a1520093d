package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.oplus.community.common.ui.widget.ExploreBannerFrameLayout;

/**
 * Binding base of layout/layout_home_banner_item (the explore page's rotating banners), in the form the
 * data-binding compiler generates: the banner frame with its pager and page indicator, and the variables
 * handler and indicatorModel. {@link BannerBinding} is the implementation.
 */
public abstract class ExploreBannerBinding extends ViewDataBinding {

    @NonNull
    public final COUIPageIndicator bannerIndicator;

    @NonNull
    public final ExploreBannerFrameLayout bannerContainer;

    @NonNull
    public final ViewPager2 vpBanner;

    @Bindable
    protected ThreadsViewModel mHandler;

    @Bindable
    protected BannerHolder mIndicatorModel;

    protected ExploreBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUIPageIndicator bannerIndicator, ExploreBannerFrameLayout bannerContainer, ViewPager2 vpBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIndicator = bannerIndicator;
        this.bannerContainer = bannerContainer;
        this.vpBanner = vpBanner;
    }

    public abstract void setBannerModel(@Nullable ThreadsViewModel handler);

    public abstract void setIndicatorModel(@Nullable BannerHolder indicatorModel);
}
