// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.store.base.home.component.carousel.CarouselView;

/**
 * Binding of layout module_slideshow_image_layout, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class CarouselViewBindingBase extends ViewDataBinding {
  @NonNull
  public final CarouselView carouselView;

  protected CarouselViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CarouselView carouselView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselView = carouselView;
  }

  @NonNull
  public static CarouselViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselViewBindingBase>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_slideshow_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselViewBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CarouselViewBindingBase>inflateInternal(inflater, com.ixlalor.mall.store.R.layout.module_slideshow_image_layout, null, false, component);
  }

  public static CarouselViewBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselViewBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (CarouselViewBindingBase)bind(component, view, com.ixlalor.mall.store.R.layout.module_slideshow_image_layout);
  }
}
