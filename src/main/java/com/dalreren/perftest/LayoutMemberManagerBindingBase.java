package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.circle.entity.Member;

/**
 * Binding of layout layout_member_manager, in the form the data-binding compiler generates: the bound views and the layout's variables.
 * Its implementation is LayoutMemberManagerBinding.
 */
public abstract class LayoutMemberManagerBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final com.oplus.community.common.ui.widget.AvatarLayout avatarView;

  @NonNull
  public final android.widget.TextView userIdentity;

  @NonNull
  public final android.widget.TextView descriptionView;

  @Bindable
  protected boolean mFollowing;

  @Bindable
  protected Member mMember;

  protected LayoutMemberManagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameView, com.oplus.community.common.ui.widget.AvatarLayout avatarView, android.widget.TextView userIdentity, android.widget.TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.userIdentity = userIdentity;
    this.descriptionView = descriptionView;
  }

  public abstract void setFollowing(boolean Following);

  @Nullable
  public boolean getFollowing() {
    return mFollowing;
  }

  public abstract void setMember(@Nullable Member Member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  @NonNull
  public static LayoutMemberManagerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMemberManagerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMemberManagerBindingBase>inflateInternal(inflater, com.oplus.community.circle.R.layout.layout_member_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMemberManagerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMemberManagerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMemberManagerBindingBase>inflateInternal(inflater, com.oplus.community.circle.R.layout.layout_member_manager, null, false, component);
  }

  public static LayoutMemberManagerBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMemberManagerBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMemberManagerBindingBase) bind(component, view, com.oplus.community.circle.R.layout.layout_member_manager);
  }
}
