package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.OrbitRecyclerview;

/**
 * Binding of layout/layout_article_list (a list of articles, the list itself as the root), in the
 * form the data-binding compiler generates for a layout's base binding; RecyclerviewBinding is
 * its implementation.
 */
public abstract class RecyclerviewBindingBase extends ViewDataBinding {
    @NonNull
    public final OrbitRecyclerview recyclerview;

    protected RecyclerviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            OrbitRecyclerview recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static RecyclerviewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<RecyclerviewBindingBase>inflateInternal(inflater,
                com.oplus.community.profile.R.layout.layout_article_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerviewBindingBase bind(@NonNull View view) {
        return (RecyclerviewBindingBase) bind(DataBindingUtil.getDefaultComponent(), view,
                com.oplus.community.profile.R.layout.layout_article_list);
    }
}
