package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;

/**
 * Binding of layout activity_circle_joined_all_list, in the form the data-binding compiler generates:
 * its root, the container that holds the joined-circles list; no variables.
 */
public abstract class CircleJoinedAllListBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout listContainer;

    protected CircleJoinedAllListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
    }

    @NonNull
    public static CircleJoinedAllListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CircleJoinedAllListBindingBase>inflateInternal(inflater,
                R.layout.activity_circle_joined_all_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
