/*
 * Holds typed references to the seven views of the join-circle dialog layout: a root
 * ConstraintLayout, an ImageView, a COUIEditText and four TextViews. The static inflate methods
 * inflate that fixed layout through ViewDataBinding.inflateInternal, which creates the concrete
 * binding subclass. That subclass fills these final fields through the protected constructor.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.edittext.COUIEditText;
import com.oplus.community.circle.R;

public abstract class DialogJoinCircleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView limitTips;

    @NonNull
    public final ImageView ivSplitLine;

    @NonNull
    public final COUIEditText joinCircleReason;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView submitButton;

    /**
     * Parameter order differs from field order, so a subclass must pass the views in the order
     * declared here, not in the order of the fields above.
     */
    protected DialogJoinCircleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ImageView ivSplitLine, COUIEditText joinCircleReason
            , TextView limitTips, TextView cancelButton, TextView submitButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.limitTips = limitTips;
        this.ivSplitLine = ivSplitLine;
        this.joinCircleReason = joinCircleReason;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
    }

    @NonNull
    public static DialogJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed, so callers choose only the parent, whether to attach, and
        // the component.
        return ViewDataBinding.<DialogJoinCircleLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_circle_layout, root, attachToRoot, component);
    }

}
