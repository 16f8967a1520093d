// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.mall.webview.dialog.WebViewDialog;

/**
 * Binding of layout dialog_webview_layout ({@link WebDialogBinding}): the empty area above the sheet,
 * the sheet with its title bar (title, close icon) and the frame that WebViewDialog puts its web page in.
 */
public abstract class WebDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDialogConntent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View empty;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected WebViewDialog viewModel;

  protected WebDialogBindingBase(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout clDialogConntent, ConstraintLayout clTitle, View empty, FrameLayout flWeb,
      AppCompatImageView ivClose, AppCompatTextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.clDialogConntent = clDialogConntent;
    this.clTitle = clTitle;
    this.empty = empty;
    this.flWeb = flWeb;
    this.ivClose = ivClose;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable WebViewDialog viewModel);
}
