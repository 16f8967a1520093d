package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.circle.R;
import com.oplus.community.common.entity.CircleInfoDTO;

/**
 * Binding of layout circle_display_content_list_item (a row of the all-circles pages' circle
 * list), in the form the data-binding compiler generates: the circle's join button (actionButton)
 * and quit button (actionView); variables item, clickHandler (opens the circle) and position.
 */
public abstract class CircleDisplayBinding extends ViewDataBinding {
    @NonNull
    public final COUILoadingButton actionButton;
    @NonNull
    public final COUILoadingButton actionView;

    @Nullable
    protected CircleInfoDTO mItem;
    @Nullable
    protected CircleClickHandler mClickHandler;
    @Nullable
    protected Integer mPosition;

    protected CircleDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUILoadingButton actionButton, COUILoadingButton actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.actionView = actionView;
    }

    public abstract void setItem(@Nullable CircleInfoDTO item);

    public abstract void setClickHandler(@Nullable CircleClickHandler clickHandler);

    public abstract void setPosition(@Nullable Integer position);

    @NonNull
    public static CircleDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CircleDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CircleDisplayBinding>inflateInternal(inflater,
                R.layout.circle_display_content_list_item, root, attachToRoot, component);
    }
}
