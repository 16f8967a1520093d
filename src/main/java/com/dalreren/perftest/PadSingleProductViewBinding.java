// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout module_pad_single_product_layout, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class PadSingleProductViewBinding extends ViewDataBinding {
  protected PadSingleProductViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PadSingleProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PadSingleProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PadSingleProductViewBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_pad_single_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PadSingleProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PadSingleProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PadSingleProductViewBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_pad_single_product_layout, null, false, component);
  }

  public static PadSingleProductViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PadSingleProductViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PadSingleProductViewBinding)bind(component, view, com.ixlalor.mall.store.R.layout.module_pad_single_product_layout);
  }
}
