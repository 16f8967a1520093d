/*
 * Abstract binding for the list footer loading layout, exposing its container, text and circular
 * progress indicator as final fields. The static inflate methods build the concrete binding
 * through ViewDataBinding.inflateInternal from the layout_list_footer_loading resource.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.R;

public abstract class ListFooterLoadingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Subclasses pass the views already located in the inflated tree, and they are stored as
     * given.
     */
    protected ListFooterLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loadingContainer, TextView loadingText,
                                       CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
        this.loadingText = loadingText;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListFooterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only if data binding resolves this layout to a subclass of this class.
        return (ListFooterLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_list_footer_loading, parent, attachToParent, component);
    }
}
