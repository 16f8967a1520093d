package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.picker.COUINumberPicker;
import com.oplus.community.resources.R;

/**
 * View binding of {@code layout/time_select_dialog} (the poll duration picker of
 * TimeSelectDialogFragment), in the form the view-binding generator writes it.
 */
public final class TimeSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUINumberPicker picker;

  @NonNull
  public final COUIButton cancelButton;

  @NonNull
  public final COUIButton confirmButton;

  private TimeSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull COUINumberPicker picker,
      @NonNull COUIButton cancelButton, @NonNull COUIButton confirmButton) {
    this.rootView = rootView;
    this.picker = picker;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker;
      COUINumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      COUIButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      COUIButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new TimeSelectDialogBinding((LinearLayout) rootView, picker, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
