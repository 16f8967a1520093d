/*
 * Binds the failed-list layout and exposes its LinearLayout container. Callers inflate it through
 * two static methods, and the shorter one fills in the default binding component.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.R;

public abstract class ListFailedLayoutBinding extends ViewDataBinding {
  protected ListFailedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public final LinearLayout container;

  @NonNull
  public static ListFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component, so both overloads inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_list_failed through ViewDataBinding.inflateInternal and casts the
    // result to this type; attachToRoot decides whether the view is added to root.
    return (ListFailedLayoutBinding)ViewDataBinding.<ListFailedLayoutBinding>inflateInternal(inflater, R.layout.layout_list_failed, root, attachToRoot, component);
  }
}
