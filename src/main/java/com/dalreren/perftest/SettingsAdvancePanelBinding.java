/*
 * Exposes three views of the fragment_settings_advance_panel layout as final fields: the root
 * ConstraintLayout, a FrameLayout container and a title TextView. The three-argument inflate fills
 * in DataBindingUtil's default component and delegates to the four-argument form. That form has
 * inflateInternal inflate the layout and build its binding, then casts the result to this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;

public abstract class SettingsAdvancePanelBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Views are stored exactly as passed. The caller must supply them in parameter order: root
     * first, then container, then title.
     */
    protected SettingsAdvancePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout _rootLayout, FrameLayout _frameContainer, TextView _titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = _rootLayout;
        this.frameContainer = _frameContainer;
        this.titleText = _titleText;
    }

    @NonNull
    public static SettingsAdvancePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsAdvancePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SettingsAdvancePanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_advance_panel, root, attachToRoot, bindingComponent);
    }
}
