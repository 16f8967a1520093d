/*
 * Abstract data-binding class for a layout with one ImageView and one TextView. It exposes both
 * views as final fields and offers static inflate helpers that return a binding for the
 * adapter_item_feature_extend layout.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.oplus.community.publisher.R;

public abstract class AdapterItemFeatureBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.TextView textView;

    protected AdapterItemFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView imageView, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static AdapterItemFeatureBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterItemFeatureBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout resource, and its generic return is typed as
        // this binding.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_item_feature_extend, root, attachToRoot, bindingComponent);
    }

}
