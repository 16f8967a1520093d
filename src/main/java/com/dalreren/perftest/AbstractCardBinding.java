/*
 * Base data binding class for a card layout that holds the card's views as public, non-null final
 * fields: a divider, an icon, the root constraint layout and four text views. A concrete subclass
 * finds the views and passes them to the constructor. The constructor hands the binding component,
 * root and observed-field count to ViewDataBinding, then stores each view.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView detailView;

    @NonNull
    public final AppCompatTextView actionView;

    /**
     * localFieldCount is the number of observable fields the subclass will track. This class
     * declares no bindable variables of its own.
     */
    protected AbstractCardBinding(Object bindingComponent, View root, int localFieldCount
            , View divider
            , AppCompatImageView iconView
            , ConstraintLayout rootLayout
            , AppCompatTextView titleView
            , AppCompatTextView subtitleView
            , AppCompatTextView detailView
            , AppCompatTextView actionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
    }

}
