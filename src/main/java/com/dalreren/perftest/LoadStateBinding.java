/*
 * Abstract data-binding base for the item_load_state layout, keeping its progress bar and retry
 * text view as public final fields. bind attaches a binding to an already inflated view with the
 * default binding component by delegating to bindWithComponent. That method asks
 * ViewDataBinding.bind for the item_load_state binding and casts the result to this type.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.microfiche.R;

public abstract class LoadStateBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final TextView retryText;

    protected LoadStateBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar loadingProgress, TextView retryText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingProgress = loadingProgress;
        this.retryText = retryText;
    }

    public static LoadStateBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadStateBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (LoadStateBinding)ViewDataBinding.bind(component, view, R.layout.item_load_state);
    }
}
