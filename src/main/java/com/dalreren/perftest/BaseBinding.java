/*
 * Abstract data-binding base for a layout with a toolbar and an avatar image, holding a bindable
 * user. The constructor fixes both views, and the generated subclass implements setUser, deciding
 * how a user, including null, reaches the views.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.entity.LiteUser;

public abstract class BaseBinding extends ViewDataBinding {
  @Bindable
  protected LiteUser user;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final COUIToolbar toolbar;

  protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIToolbar toolbar, ImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.avatar = avatar;
  }

  public abstract void setUser(@Nullable LiteUser user);
}
