/*
 * Declares an abstract binding for the recommend-circle dialog that holds its confirm button, skip
 * text view, recycler view and toolbar, and inflates that layout into a binding object through
 * static factories.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.R;

/**
 * Binding for R.layout.dialog_recommend_circle. All four views are required and are fixed at
 * construction.
 */
public abstract class SelectCircleBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final COUIToolbar titleBar;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the four views are stored as given by
     * the subclass.
     */
    protected SelectCircleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton,
                                      TextView skipButton, RecyclerView recyclerView, COUIToolbar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static SelectCircleBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null, then
        // delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SelectCircleBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true and root is non-null the inflated
        // view is added to root; the cast fails with ClassCastException if the binding built for
        // this layout is not a SelectCircleBaseBinding.
        return (SelectCircleBaseBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_recommend_circle, root, attachToRoot, component);
    }
}
