/*
 * Abstract data-binding base for a thread sort item, exposing its root ConstraintLayout, icon and
 * title views as non-null final fields. Two bindable values, a ThreadsViewModel and a
 * ThreadsSortBean, sit in protected fields that subclasses fill through the abstract setters.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.ThreadsSortBean;

public abstract class ThreadsSortBinding3 extends ViewDataBinding {

    @Bindable
    protected ThreadsViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected ThreadsSortBean sortBean;

    /**
     * Hands the component, root view and local field count to ViewDataBinding before storing the
     * three views.
     */
    protected ThreadsSortBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout, ImageView iconView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ThreadsViewModel viewModel);

    public abstract void setSortBean(@Nullable ThreadsSortBean sortBean);

}
