/*
 * Abstract data-binding class for a layout with two FrameLayouts, a container frame and a notices
 * frame, exposed as public final fields. Callers get an instance through inflate, which inflates
 * the container_global_notices layout with no parent and casts the resulting binding.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerGlobalNoticesBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final FrameLayout noticesFrame;

    protected ContainerGlobalNoticesBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerFrame, FrameLayout noticesFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrame = containerFrame;
        this.noticesFrame = noticesFrame;
    }

    @NonNull
    public static ContainerGlobalNoticesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component, so callers that have no component of
        // their own can still inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContainerGlobalNoticesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false means the returned root is detached, and the
        // caller must add it to a view hierarchy.
        return (ContainerGlobalNoticesBinding) ViewDataBinding.inflateInternal(inflater, com.oplus.community.common.ui.R.layout.container_global_notices, null, false, component);
    }

}
