package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.search.ui.viewmodels.TrendingViewModel;

/**
 * Base binding of layout item_recent_event (one recent event of the search page), in the form the
 * data-binding compiler generates: the image and title views, and the item, its index and the view
 * model as variables. TrendingItemBinding binds them.
 */
public abstract class TrendingItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected RecentEvent item;
    @Bindable
    protected Integer index;
    @Bindable
    protected TrendingViewModel viewModel;

    protected TrendingItemBindingBase(Object component, View root, int localFieldCount,
            ImageView imageView, TextView titleView) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable RecentEvent item);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setViewModel(@Nullable TrendingViewModel viewModel);

    @Nullable
    public RecentEvent getItem() {
        return item;
    }

    @Nullable
    public Integer getIndex() {
        return index;
    }

    @Nullable
    public TrendingViewModel getViewModel() {
        return viewModel;
    }
}
