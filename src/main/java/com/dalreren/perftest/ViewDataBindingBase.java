package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_selected_circle_tab, in the form the data-binding compiler generates: the bound views.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dialogToolbar;

  @NonNull
  public final androidx.recyclerview.widget.COUIRecyclerView flairList;

  @NonNull
  public final View placeholder;

  @NonNull
  public final android.widget.TextView title;

  protected ViewDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.ConstraintLayout dialogToolbar, androidx.recyclerview.widget.COUIRecyclerView flairList, View placeholder, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dialogToolbar = dialogToolbar;
    this.flairList = flairList;
    this.placeholder = placeholder;
    this.title = title;
  }

  @NonNull
  public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDataBindingBase>inflateInternal(inflater, com.oplus.community.publisher.R.layout.dialog_selected_circle_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewDataBindingBase>inflateInternal(inflater, com.oplus.community.publisher.R.layout.dialog_selected_circle_tab, null, false, component);
  }

  public static ViewDataBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDataBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (ViewDataBindingBase) bind(component, view, com.oplus.community.publisher.R.layout.dialog_selected_circle_tab);
  }
}
