/*
 * Data-binding base for a pin code screen with no bindable variables. It keeps final references to
 * the submit button, two frame layouts, the close icon, a progress bar, a recycler view and the
 * pin code input. A concrete subclass passes these views to the constructor, and callers reach
 * them through the public fields.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.mall.sdk.address.PinCodeInputView;

public abstract class PinCodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PinCodeInputView pinCodeInput;

  /**
   * All seven views are final and set only here, so the subclass must supply every one.
   */
  protected PinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, FrameLayout contentFrame, FrameLayout overlayFrame,
      AppCompatImageView closeIcon, ProgressBar progressBar, RecyclerView recyclerView,
      PinCodeInputView pinCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.pinCodeInput = pinCodeInput;
  }
}
