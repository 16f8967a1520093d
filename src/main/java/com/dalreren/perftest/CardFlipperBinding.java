/*
 * Declares the abstract data-binding holder for a card layout. It holds four fixed view
 * references: title and subtitle text, a card container and an AdapterViewFlipper. It also holds
 * three bindable variables that a concrete subclass reads when it binds.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.cardview.COUICardView;

public abstract class CardFlipperBinding extends ViewDataBinding {
    @Bindable
    protected CardItemModel itemModel;
    @Bindable
    protected ThreadsViewModel headerModel;
    @Bindable
    protected Integer badgeCount;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AdapterViewFlipper flipperView;
    @NonNull
    public final COUICardView cardView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding and keeps
     * the views passed in; being final, they stay fixed for the binding's life.
     */
    protected CardFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, AdapterViewFlipper flipperView, COUICardView cardView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.flipperView = flipperView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
    }
}
