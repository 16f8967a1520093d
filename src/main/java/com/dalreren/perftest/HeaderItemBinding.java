/*
 * Abstract data-binding holder for a header row with a single title view; a subclass binds it from
 * the item, state, formatter and badge-count variables.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {
    @Bindable
    protected HeaderItemModel itemModel;
    @Bindable
    protected HeaderStateModel stateModel;
    @Bindable
    protected DateFormatter headerModel;
    @Bindable
    protected Integer badgeCount;
    @NonNull
    public final TextView titleView;

    /**
     * Only the title view is passed in; the bindable variables stay null until they are set.
     */
    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
