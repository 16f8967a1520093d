/*
 * Abstract binding for the empty-list layout that keeps its LinearLayout and offers static
 * factories inflating layout_list_empty.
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

public abstract class ListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listEmpty;

  protected ListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listEmpty = listEmpty;
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is whatever was last set for the process and
    // may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListEmptyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for layout_list_empty; the cast throws
    // ClassCastException if that binding is not a ListEmptyBinding.
    return (ListEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_list_empty, root, attachToRoot, component);
  }
}
