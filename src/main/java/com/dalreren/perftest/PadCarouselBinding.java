package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout pad_slide_show_layout, in the form the data-binding compiler generates: the bound views.
 * Its implementation is RecyclerViewBinding.
 */
public abstract class PadCarouselBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PadCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PadCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PadCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PadCarouselBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.pad_slide_show_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PadCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PadCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PadCarouselBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.pad_slide_show_layout, null, false, component);
  }

  public static PadCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PadCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (PadCarouselBinding) bind(component, view, com.ixlalor.store.base.home.component.R.layout.pad_slide_show_layout);
  }
}
