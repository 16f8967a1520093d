package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_manager_label, in the form the data-binding compiler generates: the bound views and the layout's variables.
 * Its implementation is TextResBinding.
 */
public abstract class TextBindingBase extends ViewDataBinding {
  @Bindable
  protected Integer mTextResId;

  protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTextResId(@Nullable Integer TextResId);

  @Nullable
  public Integer getTextResId() {
    return mTextResId;
  }

  @NonNull
  public static TextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TextBindingBase>inflateInternal(inflater, com.oplus.community.circle.R.layout.layout_manager_label, root, attachToRoot, component);
  }

  @NonNull
  public static TextBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TextBindingBase>inflateInternal(inflater, com.oplus.community.circle.R.layout.layout_manager_label, null, false, component);
  }

  public static TextBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (TextBindingBase) bind(component, view, com.oplus.community.circle.R.layout.layout_manager_label);
  }
}
