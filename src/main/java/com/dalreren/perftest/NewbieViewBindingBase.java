// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.store.base.home.component.newbie.NewbieView;

/**
 * Binding of layout module_newbie_layout, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class NewbieViewBindingBase extends ViewDataBinding {
  @NonNull
  public final NewbieView newbieView;

  protected NewbieViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, NewbieView newbieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newbieView = newbieView;
  }

  @NonNull
  public static NewbieViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbieViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewbieViewBindingBase>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_newbie_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewbieViewBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewbieViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewbieViewBindingBase>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_newbie_layout, null, false, component);
  }

  public static NewbieViewBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewbieViewBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (NewbieViewBindingBase)bind(component, view, com.ixlalor.mall.store.R.layout.module_newbie_layout);
  }
}
