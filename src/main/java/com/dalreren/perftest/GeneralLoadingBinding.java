package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout dialog_general_loading.
 */
public abstract class GeneralLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  protected GeneralLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }
}
