// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_tab_page, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class CircleTabsBase extends ViewDataBinding {
  @NonNull
  public final TextView tabExplore;

  @NonNull
  public final TextView tabMyCircle;

  protected CircleTabsBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tabExplore, TextView tabMyCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabExplore = tabExplore;
    this.tabMyCircle = tabMyCircle;
  }

  @NonNull
  public static CircleTabsBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleTabsBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleTabsBase>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_tab_page, root, attachToRoot, component);
  }

  @NonNull
  public static CircleTabsBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleTabsBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CircleTabsBase>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_tab_page, null, false, component);
  }

  public static CircleTabsBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleTabsBase bind(@NonNull View view, @Nullable Object component) {
    return (CircleTabsBase)bind(component, view, com.oplus.community.common.ui.R.layout.layout_tab_page);
  }
}
