/*
 * Binding for a featured-product item. It exposes icon, title, price and badge views plus a
 * bindable view model. The view fields are fixed at construction, while the view model changes
 * through the abstract setViewModel.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;

public abstract class FeaturedProductsBinding3 extends ViewDataBinding {
  @Bindable
  protected FeaturedProductsViewModel viewModel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final ImageView badgeImage;

  protected FeaturedProductsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, AppCompatTextView titleText, AppCompatTextView priceText,
      ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.badgeImage = badgeImage;
  }

  @Nullable
  public FeaturedProductsViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return viewModel;
  }

  /**
   * Subclasses implement this; a null view model is allowed.
   */
  public abstract void setViewModel(@Nullable FeaturedProductsViewModel viewModel);
}
