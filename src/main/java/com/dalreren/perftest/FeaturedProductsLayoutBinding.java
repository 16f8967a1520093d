// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsView;

/**
 * Binding of layout module_hot_sale_layout, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class FeaturedProductsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FeaturedProductsView featuredProductsView;

  protected FeaturedProductsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FeaturedProductsView featuredProductsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredProductsView = featuredProductsView;
  }

  @NonNull
  public static FeaturedProductsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedProductsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeaturedProductsLayoutBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_hot_sale_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeaturedProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeaturedProductsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FeaturedProductsLayoutBinding>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_hot_sale_layout, null, false, component);
  }

  public static FeaturedProductsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeaturedProductsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeaturedProductsLayoutBinding)bind(component, view, com.ixlalor.mall.store.R.layout.module_hot_sale_layout);
  }
}
