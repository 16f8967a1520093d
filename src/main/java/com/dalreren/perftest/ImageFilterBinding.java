/*
 * Declares the abstract binding for a layout holding one ImageFilterView. It has three bindable
 * variables: a CircleBanner, an ExploreItemHandler and an Integer count. Subclasses implement the
 * setters and keep each value in the matching protected field for their binding logic to read. The
 * view reference is passed once through the constructor and never changes.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFilterBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView imageFilter;

    protected ImageFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageFilterView imageFilter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFilter = imageFilter;
    }

    @Bindable
    protected CircleBanner userInfo;
    public abstract void setUserInfo(@Nullable CircleBanner userInfo);

    @Bindable
    protected ExploreItemHandler stateHolder;
    public abstract void setStateHolder(@Nullable ExploreItemHandler stateHolder);

    @Bindable
    protected Integer count;

    public abstract void setCount(@Nullable Integer count);
}
