/*
 * Base data binding class for a list item layout with an action button, root constraint layout,
 * icon and title, plus a bindable itemModel variable. Subclasses find the views, pass them through
 * the constructor and supply the setter and rebinding logic for itemModel.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;

public abstract class AbstractItemBinding extends ViewDataBinding {

    @NonNull
    public final COUIButton actionButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @Bindable
    protected ItemModel2 itemModel;

    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount
            , COUIButton actionButton
            , ConstraintLayout rootLayout
            , ImageView iconView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
