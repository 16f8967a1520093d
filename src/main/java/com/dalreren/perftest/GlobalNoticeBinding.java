package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding base for the global notice banner layout: one pager of notices.
 */
public abstract class GlobalNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 vpNotice;

    protected GlobalNoticeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ViewPager2 vpNotice) {
        super(bindingComponent, root, localFieldCount);
        this.vpNotice = vpNotice;
    }
}
