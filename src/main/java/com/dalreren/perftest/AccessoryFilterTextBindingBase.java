// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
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
 * Binding of layout item_accessory_fileter_text, in the form the data-binding compiler generates: the views with an id,
 * and the variable text (a filter option's label).
 */
public abstract class AccessoryFilterTextBindingBase extends ViewDataBinding {
  @Bindable
  protected String text;

  protected AccessoryFilterTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static AccessoryFilterTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccessoryFilterTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccessoryFilterTextBindingBase>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.item_accessory_fileter_text, root, attachToRoot, component);
  }

  @NonNull
  public static AccessoryFilterTextBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccessoryFilterTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AccessoryFilterTextBindingBase>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.item_accessory_fileter_text, null, false, component);
  }

  public static AccessoryFilterTextBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccessoryFilterTextBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (AccessoryFilterTextBindingBase)bind(component, view, com.ixlalor.mall.store.R.layout.item_accessory_fileter_text);
  }
}
