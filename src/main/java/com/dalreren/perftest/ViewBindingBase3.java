// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout dialog_enter_pin_code, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class ViewBindingBase3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clyRoot;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final AppCompatTextView titleTextView;

  protected ViewBindingBase3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clyRoot, TextInputEditText inputEditText, FrameLayout flBack, FrameLayout rootContainer, AppCompatImageView ivBack, TextInputLayout tilInput, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clyRoot = clyRoot;
    this.inputEditText = inputEditText;
    this.flBack = flBack;
    this.rootContainer = rootContainer;
    this.ivBack = ivBack;
    this.tilInput = tilInput;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ViewBindingBase3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBindingBase3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBindingBase3>inflateInternal(inflater, com.ixlalor.store.sdk.R.layout.dialog_enter_pin_code, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingBase3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBindingBase3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewBindingBase3>inflateInternal(inflater, com.ixlalor.store.sdk.R.layout.dialog_enter_pin_code, null, false, component);
  }

  public static ViewBindingBase3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBindingBase3 bind(@NonNull View view, @Nullable Object component) {
    return (ViewBindingBase3)bind(component, view, com.ixlalor.store.sdk.R.layout.dialog_enter_pin_code);
  }
}
