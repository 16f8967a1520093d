// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;

/**
 * Base of the binding of layout item_user_result (one user among the search results: avatar and nickname):
 * the views with an id and the variable userInfo.
 */
public abstract class AbstractUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final TextView nicknameView;

  @Bindable
  protected UserInfo userInfo;

  protected AbstractUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarLayout avatarLayout, TextView nicknameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.nicknameView = nicknameView;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return userInfo;
  }
}
