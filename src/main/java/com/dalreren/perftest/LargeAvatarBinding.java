package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.resources.R;

/**
 * View binding of {@code layout/activity_large_avatar}, in the form the view-binding generator writes it,
 * with the layout's one variable: the user whose avatar is shown (loaded into {@link #avatar}, the default
 * avatar while there is none).
 */
public final class LargeAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView avatar;
  @Nullable
  private UserInfo userInfo;

  private LargeAvatarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public UserInfo getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(@Nullable UserInfo userInfo) {
    this.userInfo = userInfo;
    String url = userInfo == null ? null : userInfo.getAvatar().getUrl();
    if (url == null || url.isEmpty() || "null".equals(url)) {
      avatar.setImageResource(R.drawable.ic_avatar_default);
    } else {
      Glide.with(avatar).load(url).placeholder(R.drawable.ic_avatar_default).into(avatar);
    }
  }

  @NonNull
  public static LargeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_large_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      return new LargeAvatarBinding((LinearLayout) rootView, toolbar, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
