// Written in the form of the data-binding compiler's base binding classes (the base of ItemMessageBlockUserBinding).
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

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;

/**
 * Binding of the item_message_block_user layout: one user blocked from sending messages, with the
 * button that unblocks them.
 */
public abstract class ItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final COUILoadingButton buttonUnblock;
    @NonNull
    public final AvatarLayout avatarLayout;
    @NonNull
    public final TextView nameText;

    @Bindable
    protected UserInfo userInfo;

    protected ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUILoadingButton buttonUnblock, AvatarLayout avatarLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonUnblock = buttonUnblock;
        this.avatarLayout = avatarLayout;
        this.nameText = nameText;
    }

    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLayoutBinding>inflateInternal(inflater, com.oplus.community.profile.R.layout.item_message_block_user, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLayoutBinding bind(@NonNull View view) {
        return (ItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.profile.R.layout.item_message_block_user);
    }
}
