/*
 * Base binding for the layout_list_null layout; it declares no view fields and adds factory
 * methods that inflate that layout. inflate passes the default binding component to
 * inflateWithComponent, which asks ViewDataBinding to inflate the layout into the optional parent
 * and casts the result. The cast succeeds only if that layout's binding class extends this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.R;

public abstract class SingleViewBindingBase extends ViewDataBinding {


    protected SingleViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SingleViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return SingleViewBindingBase.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleViewBindingBase inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SingleViewBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_list_null, root, attachToRoot, component);
    }
}
