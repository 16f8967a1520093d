package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_delete_image, in the form the data-binding compiler generates: the bound views.
 */
public abstract class DialogDeleteImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.TextView tvDelete;

  protected DialogDeleteImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDelete, android.widget.TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static DialogDeleteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteImageBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.dialog_delete_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteImageBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.dialog_delete_image, null, false, component);
  }

  public static DialogDeleteImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteImageBinding) bind(component, view, com.oplus.community.publisher.R.layout.dialog_delete_image);
  }
}
