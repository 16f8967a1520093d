package com.dalreren.perftest;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.community.common.entity.CircleInfoDTO;
import com.oplus.community.common.ui.widget.StateLayout;

/**
 * Binding of layout/circle_plaza_fragment (the circle screen): the app bar with the included
 * header (layoutToolbar) and the flair tabs, the pages, the state layers and the publish button;
 * variables circle, paletteListener and rootVisibleRect. CirclePlazaBindingImpl binds them.
 */
public abstract class CirclePlazaBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final FloatingActionButton buttonPublish;
    @NonNull
    public final StateLayout layoutState;
    @NonNull
    public final CirclePlazaHeaderBinding layoutToolbar;
    @NonNull
    public final FrameLayout stateContainer;
    @NonNull
    public final COUITabLayout tabs;
    @NonNull
    public final ViewPager2 viewPager;

    @Nullable
    protected CircleInfoDTO mCircle;
    @Nullable
    protected PaletteHelper.PaletteListener mPaletteListener;
    @Nullable
    protected Rect mRootVisibleRect;

    protected CirclePlazaBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar,
            FloatingActionButton buttonPublish, StateLayout layoutState, CirclePlazaHeaderBinding layoutToolbar,
            FrameLayout stateContainer, COUITabLayout tabs, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.buttonPublish = buttonPublish;
        this.layoutState = layoutState;
        this.layoutToolbar = layoutToolbar;
        setContainedBinding(this.layoutToolbar);
        this.stateContainer = stateContainer;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public abstract void setCircle(@Nullable CircleInfoDTO circle);

    @Nullable
    public CircleInfoDTO getCircle() {
        return mCircle;
    }

    public abstract void setPaletteListener(@Nullable PaletteHelper.PaletteListener paletteListener);

    @Nullable
    public PaletteHelper.PaletteListener getPaletteListener() {
        return mPaletteListener;
    }

    public abstract void setRootVisibleRect(@Nullable Rect rootVisibleRect);

    @Nullable
    public Rect getRootVisibleRect() {
        return mRootVisibleRect;
    }

    @NonNull
    public static CirclePlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CirclePlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CirclePlazaBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.circle_plaza_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CirclePlazaBinding bind(@NonNull View view) {
        return (CirclePlazaBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.circle_plaza_fragment);
    }
}
