package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout pad_single_product_layout, in the form the data-binding compiler generates: the bound views.
 * Its implementation is RecyclerBinding2.
 */
public abstract class PadSingleProductLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PadSingleProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PadSingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PadSingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PadSingleProductLayoutBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.pad_single_product_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PadSingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PadSingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PadSingleProductLayoutBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.pad_single_product_layout, null, false, component);
  }

  public static PadSingleProductLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PadSingleProductLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PadSingleProductLayoutBinding) bind(component, view, com.ixlalor.store.base.home.component.R.layout.pad_single_product_layout);
  }
}
