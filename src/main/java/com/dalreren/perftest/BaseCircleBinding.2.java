/*
 * Abstract data-binding base that exposes one title TextView and holds three bindable variables:
 * circle info, an action handler and a circle id. The constructor passes the binding component,
 * root view and local field count straight to ViewDataBinding, then stores the title view.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.CircleInfoDTO;

public abstract class BaseCircleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @Bindable
    protected CircleInfoDTO circleInfo;

    @Bindable
    protected CircleActionHandler handler;

    @Bindable
    protected Integer circleId;
    protected BaseCircleBinding(Object _bindingComponent,
                                View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
