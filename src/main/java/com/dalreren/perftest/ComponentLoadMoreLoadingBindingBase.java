// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Binding of layout component_load_more_loading, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class ComponentLoadMoreLoadingBindingBase extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar pb;

  protected ComponentLoadMoreLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressBar pb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
  }

  @NonNull
  public static ComponentLoadMoreLoadingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLoadMoreLoadingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentLoadMoreLoadingBindingBase>inflateInternal(inflater, com.ixlalor.store.sdk.R.layout.component_load_more_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentLoadMoreLoadingBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLoadMoreLoadingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentLoadMoreLoadingBindingBase>inflateInternal(inflater, com.ixlalor.store.sdk.R.layout.component_load_more_loading, null, false, component);
  }

  public static ComponentLoadMoreLoadingBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentLoadMoreLoadingBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (ComponentLoadMoreLoadingBindingBase)bind(component, view, com.ixlalor.store.sdk.R.layout.component_load_more_loading);
  }
}
