package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.R;

/**
 * Base binding of layout/dialog_user_deactivated (the notice that the signed-in account was
 * deactivated): its views as public fields, and inflate/bind as the data-binding compiler writes
 * them. UserDeactivatedBinding maps the layout and fills the fields.
 */
public abstract class AbstractUserDeactivatedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvUserDeactivatedConfirm;

    @NonNull
    public final TextView tvUserDeactivatedMessage;

    @NonNull
    public final View vUserDeactivatedBottomPadding;

    protected AbstractUserDeactivatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView tvUserDeactivatedConfirm, TextView tvUserDeactivatedMessage,
            View vUserDeactivatedBottomPadding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tvUserDeactivatedConfirm = tvUserDeactivatedConfirm;
        this.tvUserDeactivatedMessage = tvUserDeactivatedMessage;
        this.vUserDeactivatedBottomPadding = vUserDeactivatedBottomPadding;
    }

    @NonNull
    public static AbstractUserDeactivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AbstractUserDeactivatedBinding>inflateInternal(inflater,
                R.layout.dialog_user_deactivated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractUserDeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AbstractUserDeactivatedBinding bind(@NonNull View view) {
        return (AbstractUserDeactivatedBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dialog_user_deactivated);
    }
}
