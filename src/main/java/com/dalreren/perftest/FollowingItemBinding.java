package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.profile.R;

/**
 * Binding for a followed user row with avatar, name and two loading buttons.
 */
public abstract class FollowingItemBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final COUILoadingButton followButton;
    @NonNull
    public final COUILoadingButton secondaryButton;
    @NonNull
    public final AvatarLayout avatar;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected UserInfo userInfo;

    protected FollowingItemBinding(Object bindingComponent, View root, int localFieldCount,
                                   Barrier barrier, COUILoadingButton followButton,
                                   COUILoadingButton secondaryButton, AvatarLayout avatar,
                                   TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.followButton = followButton;
        this.secondaryButton = secondaryButton;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static FollowingItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FollowingItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent,
                                                             @Nullable Object bindingComponent) {
        // Layout id must match the layout whose generated binding extends this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.following_item, parent, attachToParent, bindingComponent);
    }

    /**
     * Returns the last bound user, which may be null.
     */
    @Nullable
    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
