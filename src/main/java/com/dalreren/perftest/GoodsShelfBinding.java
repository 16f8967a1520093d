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
 * Binding of layout goods_shelf_layout, in the form the data-binding compiler generates: the bound views and the layout's variables.
 * Its implementation is GoodsShelfLayoutBinding.
 */
public abstract class GoodsShelfBinding extends ViewDataBinding {
  @NonNull
  public final com.ixlalor.store.base.home.component.header.HeaderView headerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected GoodsShelfData mData;

  protected GoodsShelfBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixlalor.store.base.home.component.header.HeaderView headerView, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  public abstract void setData(@Nullable GoodsShelfData data);

  @Nullable
  public GoodsShelfData getData() {
    return mData;
  }

  @NonNull
  public static GoodsShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodsShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GoodsShelfBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.goods_shelf_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodsShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GoodsShelfBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.goods_shelf_layout, null, false, component);
  }

  public static GoodsShelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsShelfBinding bind(@NonNull View view, @Nullable Object component) {
    return (GoodsShelfBinding) bind(component, view, com.ixlalor.store.base.home.component.R.layout.goods_shelf_layout);
  }
}
