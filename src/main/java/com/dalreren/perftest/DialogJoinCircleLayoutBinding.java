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

/**
 * Holds the views of the join circle dialog layout; fields are final and set once in the
 * constructor.
 */
public abstract class DialogJoinCircleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final COUIEditText inputEditText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in the layout's binding order, which differs from field order, so callers must
     * pass them positionally as declared here.
     */
    protected DialogJoinCircleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, ImageView closeIcon, COUIEditText inputEditText
            , TextView confirmButton, TextView cancelButton, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.closeIcon = closeIcon;
        this.inputEditText = inputEditText;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component set through DataBindingUtil, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the dialog layout and returns it typed as this binding; attachToRoot follows
        // the usual LayoutInflater meaning.
        return ViewDataBinding.<DialogJoinCircleLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_circle_layout, root, attachToRoot, component);
    }

}
