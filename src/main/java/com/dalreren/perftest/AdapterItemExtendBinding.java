/*
 * Declares the data-binding holder for the adapter_item_extend layout. It keeps direct references
 * to the title and subtitle text views and a bindable CheckInExtendInfo item. Applying that item
 * is left to a concrete subclass, and the static inflate methods build instances from the layout.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.reward.R;

public abstract class AdapterItemExtendBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected CheckInExtendInfo mItem;

    protected AdapterItemExtendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract here, so what a null item does to the views depends on the implementing subclass.
     */
    public abstract void setItem(@Nullable CheckInExtendInfo item);

    @NonNull
    public static AdapterItemExtendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component registered with DataBindingUtil, then delegates to the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterItemExtendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Inflates R.layout.adapter_item_extend into root, attaching it only when attachToRoot is
        // true, and returns the binding typed as this class.
        return ViewDataBinding.<AdapterItemExtendBinding>inflateInternal(inflater, R.layout.adapter_item_extend, root, attachToRoot, bindingComponent);
    }
}
