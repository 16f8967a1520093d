/*
 * Declares the data-binding holder for an item header made of a divider, an icon and a title, plus
 * a bindable AdvantageItem. The views are fixed at construction. setItem is abstract, so how the
 * item reaches the views is up to a concrete subclass.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @Bindable
    protected AdvantageItem mItem;

    @NonNull
    public final AppCompatTextView title;

    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    public abstract void setItem(@Nullable AdvantageItem item);
}
