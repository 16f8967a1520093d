/*
 * Exposes a recycler view and a tab layout from the address_selector layout as public fields, and
 * builds instances by inflating that layout. The three-argument inflate passes DataBindingUtil's
 * default component to the four-argument form. Both routes therefore reach the same
 * ViewDataBinding.inflateInternal call, whose result is cast to this type.
 */
package com.ixlalor.community.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.community.library.R;
import com.ixlalor.lib.widget.OPTabLayout;

public abstract class AddressSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OPTabLayout tabLayout;

  /**
   * Subclasses hand in views already located in the inflated tree. The component, root and local
   * field count go to ViewDataBinding unchanged.
   */
  protected AddressSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, OPTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static AddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddressSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.address_selector, root, attachToRoot, component);
  }
}
