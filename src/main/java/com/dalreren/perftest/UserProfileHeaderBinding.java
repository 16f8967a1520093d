package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.widget.AvatarLayout;

/**
 * Binding of layout/layout_mention_item (a user of the mention list), written by hand in the form of the
 * data-binding compiler's abstract binding classes: the views the layout binds as public final fields, the
 * variables as bindable fields; UserInfoBinding3 is its Impl.
 */
public abstract class UserProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  protected boolean isFollowed;

  @Bindable
  protected SlimUserInfoItem user;

  protected UserProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTag,
      AvatarLayout avatarLayout, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
    this.avatarLayout = avatarLayout;
    this.descriptionText = descriptionText;
  }

  public abstract void setSelectedState(boolean isFollowed);

  public abstract void setViewModel(@Nullable SlimUserInfoItem user);
}
