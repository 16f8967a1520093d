/*
 * Abstract data binding that holds an icon ImageView and a title text view, both fixed at
 * construction, plus a bindable NavigationTabEntity view model. Subclasses must implement
 * setViewModel, and getViewModel returns the protected field as it stands, which may be null.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * An abstract data binding for a layout with an icon and a title.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView title;

    @Bindable
    protected NavigationTabEntity viewModel;

    /**
     * The first three arguments go unchanged to ViewDataBinding, and the two views are stored as
     * given.
     */
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * View model
     */
    public abstract void setViewModel(@Nullable NavigationTabEntity vm);

    @Nullable
    public NavigationTabEntity getViewModel() {
        return viewModel;
    }
}
