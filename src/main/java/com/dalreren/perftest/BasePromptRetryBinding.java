// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_list_footer_load_fail, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class BasePromptRetryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadFailLayout;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvPrompt;

  protected BasePromptRetryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loadFailLayout, TextView tryAgain, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadFailLayout = loadFailLayout;
    this.tryAgain = tryAgain;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  public static BasePromptRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasePromptRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasePromptRetryBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_list_footer_load_fail, root, attachToRoot, component);
  }

  @NonNull
  public static BasePromptRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasePromptRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BasePromptRetryBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_list_footer_load_fail, null, false, component);
  }

  public static BasePromptRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasePromptRetryBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasePromptRetryBinding)bind(component, view, com.oplus.community.common.ui.R.layout.layout_list_footer_load_fail);
  }
}
