// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dialog_statement_use, in the form the data-binding compiler generates: the views with an id,
 * no variables.
 */
public abstract class ViewBindingBase4 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStatementUse;

  @NonNull
  public final Button tvStatementUseCancel;

  @NonNull
  public final Button tvStatementUseConfirm;

  @NonNull
  public final TextView tvStatementUseContent;

  @NonNull
  public final TextView tvStatementUseTitle;

  @NonNull
  public final View vStatementUseDivider;

  protected ViewBindingBase4(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clStatementUse, Button tvStatementUseCancel, Button tvStatementUseConfirm, TextView tvStatementUseContent, TextView tvStatementUseTitle, View vStatementUseDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStatementUse = clStatementUse;
    this.tvStatementUseCancel = tvStatementUseCancel;
    this.tvStatementUseConfirm = tvStatementUseConfirm;
    this.tvStatementUseContent = tvStatementUseContent;
    this.tvStatementUseTitle = tvStatementUseTitle;
    this.vStatementUseDivider = vStatementUseDivider;
  }

  @NonNull
  public static ViewBindingBase4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBindingBase4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBindingBase4>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.dialog_statement_use, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBindingBase4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBindingBase4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewBindingBase4>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.dialog_statement_use, null, false, component);
  }

  public static ViewBindingBase4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBindingBase4 bind(@NonNull View view, @Nullable Object component) {
    return (ViewBindingBase4)bind(component, view, com.oplus.community.common.ui.R.layout.dialog_statement_use);
  }
}
