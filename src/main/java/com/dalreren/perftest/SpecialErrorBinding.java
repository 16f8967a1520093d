/*
 * Abstract data-binding base for an error layout with an icon, a title and a detail text view. It
 * declares two bindable variables, errorInfo and state, which subclasses fill through setErrorInfo
 * and setState. The constructor passes the component, root and local field count to
 * ViewDataBinding and keeps the three views.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.net.error.SpecialErrorInfo;

public abstract class SpecialErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView detailView;

  /**
   * Subclasses store values here through the setters, both of which accept null.
   */
  @Bindable
  protected SpecialErrorInfo errorInfo;

  @Bindable
  protected AiAssistViewModel state;

  protected SpecialErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.detailView = detailView;
  }

  public abstract void setErrorInfo(@Nullable SpecialErrorInfo errorInfo);

  public abstract void setState(@Nullable AiAssistViewModel state);
}
