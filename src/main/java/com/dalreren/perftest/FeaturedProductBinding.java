/*
 * Data-binding base for a featured product item, with name, image, label, price and description
 * views as final fields and one bindable view model. A concrete subclass passes the views to the
 * constructor and implements setViewModel. getViewModel returns whatever that setter stored, null
 * by default.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsViewModel;

public abstract class FeaturedProductBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView descView;

  @Bindable
  protected FeaturedProductsViewModel viewModel;

  /**
   * All five views are final and set only here, so a subclass must supply every one.
   */
  protected FeaturedProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameView, ImageView imageView, TextView labelView,
      AppCompatTextView priceView, AppCompatTextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.priceView = priceView;
    this.descView = descView;
  }

  public abstract void setViewModel(@Nullable FeaturedProductsViewModel viewModel);

  @Nullable
  public FeaturedProductsViewModel getViewModel() {
    return viewModel;
  }
}
