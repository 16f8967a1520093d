// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.ixlalor.mall.sdk.address.PinCodeInputView;

/**
 * Binding of layout dialog_select_address, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class DialogSelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton currentLocationView;

  @NonNull
  public final FrameLayout outsideView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final PinCodeInputView pinCodeView;

  protected DialogSelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton currentLocationView, FrameLayout outsideView, FrameLayout rootLayout, AppCompatImageView closeView, ProgressBar loadingView, RecyclerView addressRecyclerView, PinCodeInputView pinCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLocationView = currentLocationView;
    this.outsideView = outsideView;
    this.rootLayout = rootLayout;
    this.closeView = closeView;
    this.loadingView = loadingView;
    this.addressRecyclerView = addressRecyclerView;
    this.pinCodeView = pinCodeView;
  }

  @NonNull
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectAddressBinding>inflateInternal(inflater, com.ixlalor.store.sdk.R.layout.dialog_select_address, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectAddressBinding>inflateInternal(inflater, com.ixlalor.store.sdk.R.layout.dialog_select_address, null, false, component);
  }

  public static DialogSelectAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectAddressBinding)bind(component, view, com.ixlalor.store.sdk.R.layout.dialog_select_address);
  }
}
