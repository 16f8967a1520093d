package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout window_add_address_hint.
 */
public abstract class AddAddressHintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final TextView hintText;

  protected AddAddressHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hintContainer,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintContainer = hintContainer;
    this.hintText = hintText;
  }
}
