/*
 * Abstract data-binding base that holds one FeaturedProductsView from the layout and passes the
 * binding component, root view and observable-field count straight to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsView;

public abstract class FeaturedProductsLayout extends ViewDataBinding {
  @NonNull
  public final FeaturedProductsView productsView;

  protected FeaturedProductsLayout(Object _bindingComponent, View _root, int _localFieldCount,
      FeaturedProductsView productsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productsView = productsView;
  }
}
