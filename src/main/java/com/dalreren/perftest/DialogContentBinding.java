/*
 * Data-binding base for a dialog layout whose title, icon, close button, container, message and
 * confirm views are kept as final fields. A concrete subclass passes these views to the
 * constructor. It also implements the setters for the two bindable variables, the dialog content
 * and a click listener. Only the dialog content has a getter here.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.DialogContent;

public abstract class DialogContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatTextView confirmView;

  @Bindable
  protected DialogContent dialogData;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The six views are final and assigned only here, so a subclass must pass every one, in this
   * parameter order.
   */
  protected DialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, ImageView iconView, ImageView closeView,
      ConstraintLayout container, AppCompatTextView messageView, AppCompatTextView confirmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.closeView = closeView;
    this.container = container;
    this.messageView = messageView;
    this.confirmView = confirmView;
  }

  public abstract void setDialogData(@Nullable DialogContent dialogData);

  /**
   * Returns whatever the subclass's setter stored, null by default.
   */
  @Nullable
  public DialogContent getDialogData() {
    return dialogData;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
