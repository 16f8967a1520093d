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
import com.oplus.community.common.entity.SlimUserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.profile.R;

/**
 * This class is an automatic generated android-databinding class
 * which will be used to bind the layout file with an Activity or a Fragment
 * it include all parameters for the layout so that it
 * can be easily used in the source code.
 *
 * you need to inflate this class's instance by it's static inflate method.
 * with layout inflater.
 */
public abstract class BlackListItemBinding2 extends ViewDataBinding {
  /**
   * Bound user shown by this row; subclasses apply it in setUserInfo.
   */
  @Bindable
  protected SlimUserInfo userInfo;

  @NonNull
  public final COUILoadingButton loadingButton;
  @NonNull
  public final AvatarLayout avatar;
  @NonNull
  public final TextView nicknameView;

  protected BlackListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      COUILoadingButton loadingButton, AvatarLayout avatar, TextView nicknameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingButton = loadingButton;
    this.avatar = avatar;
    this.nicknameView = nicknameView;
  }

  public abstract void setUserInfo(@Nullable SlimUserInfo userInfo);

  /**
   * Uses the default binding component. Pass root with attachToRoot false to get its layout params
   * without adding the view.
   */
  @NonNull
  public static BlackListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlackListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the black_list_item layout and returns its binding.
    return ViewDataBinding.<BlackListItemBinding2>inflateInternal(inflater, R.layout.black_list_item, root, attachToRoot, component);
  }

}
