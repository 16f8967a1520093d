/*
 * Base data-binding class for the layout_common_load_state layout, exposing its progress indicator
 * and retry button as fields and a bindable viewModel of type androidx.paging.b. Subclasses supply
 * setViewModel, and callers get an instance through inflate, which hands layout creation to
 * ViewDataBinding.inflateInternal.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.R;

public abstract class CommonLoadStateBinding extends ViewDataBinding {

    @Bindable
    protected androidx.paging.b viewModel;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final Button retryButton;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
     * the two views for direct access.
     */
    protected CommonLoadStateBinding(
        Object _bindingComponent, View _root, int _localFieldCount,
        CircularProgressIndicator progressIndicator, Button retryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.progressIndicator = progressIndicator;
        this.retryButton = retryButton;
    }

    public abstract void setViewModel(@Nullable androidx.paging.b viewModel);

    @NonNull
    public static CommonLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers need not supply one;
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommonLoadStateBinding>inflateInternal(inflater, R.layout.layout_common_load_state, root, attachToRoot, component);
    }

}
