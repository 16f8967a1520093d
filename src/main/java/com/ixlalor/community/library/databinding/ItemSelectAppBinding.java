package com.ixlalor.community.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.R;
import com.ixlalor.community.library.feedback.entity.AppInfo;

/**
 * Binding of layout item_select_app, in the form the data-binding compiler generates: no view has
 * an id; the variable appInfo (an app's icon and name).
 */
public abstract class ItemSelectAppBinding extends ViewDataBinding {
  @Bindable
  protected AppInfo mAppInfo;

  protected ItemSelectAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAppInfo(@Nullable AppInfo appInfo);

  @Nullable
  public AppInfo getAppInfo() {
    return mAppInfo;
  }

  @NonNull
  public static ItemSelectAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectAppBinding>inflateInternal(inflater, R.layout.item_select_app, root, attachToRoot, component);
  }

  public static ItemSelectAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectAppBinding)bind(component, view, R.layout.item_select_app);
  }
}
