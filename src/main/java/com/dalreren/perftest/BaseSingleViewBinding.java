package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout poll_option_footer, in the form the data-binding compiler generates: the bound views.
 * Its implementation is SingleViewBinding.
 */
public abstract class BaseSingleViewBinding extends ViewDataBinding {
  protected BaseSingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BaseSingleViewBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.poll_option_footer, root, attachToRoot, component);
  }

  @NonNull
  public static BaseSingleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseSingleViewBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.poll_option_footer, null, false, component);
  }

  public static BaseSingleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSingleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseSingleViewBinding) bind(component, view, com.oplus.community.circle.R.layout.poll_option_footer);
  }
}
