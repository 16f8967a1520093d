/*
 * Exposes the views of a poll-time selection dialog as final fields: root container, icon, number
 * picker, title, subtitle and confirm. Subclasses supply the views through the protected
 * constructor. inflate delegates to inflateWithComponent using DataBindingUtil's default
 * component. inflateWithComponent inflates R.layout.dialog_selected_poll_time and casts the result
 * to this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.picker.COUINumberPicker;
import com.oplus.community.publisher.R;

public abstract class PollTimeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final COUINumberPicker numberPicker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmText;

  /**
   * Each view is assigned once. The first three parameters go unchanged to ViewDataBinding.
   */
  protected PollTimeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, COUINumberPicker numberPicker,
      TextView titleText, TextView subtitleText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.numberPicker = numberPicker;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmText = confirmText;
  }

  @NonNull
  public static PollTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PollTimeDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the inflated layout is bound to this class. Otherwise Java throws
        // ClassCastException.
        return (PollTimeDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_selected_poll_time, root, attachToRoot, component);
  }
}
