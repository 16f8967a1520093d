/*
 * Abstract data binding for a settings item, exposing an icon ImageView and a title TextView plus
 * two @Bindable variables, viewModel and item, whose abstract setters a concrete binding
 * implements. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_settings_info; the three-argument form only adds the default binding component.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;

public abstract class SettingsInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @Bindable
    protected SettingsDisplayInfo viewModel;
    @Bindable
    protected SettingsItemHandler item;

    protected SettingsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Implementations store the value and are expected to schedule a rebind so the layout reflects
     * it.
     */
    public abstract void setViewModel(@Nullable SettingsDisplayInfo viewModel);

    public abstract void setItem(@Nullable SettingsItemHandler item);

    @NonNull
    public static SettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers without one can still inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument fixes the returned binding type; attachToRoot decides whether
        // the view joins root.
        return ViewDataBinding.<SettingsInfoBinding>inflateInternal(inflater, R.layout.item_settings_info, root, attachToRoot, component);
    }
}
