/*
 * Publishes the address selector widget and toolbar from the fragment_select_address layout as
 * fields, and builds instances by inflating that layout. The shorter inflate forwards to the
 * longer one with DataBindingUtil's default component. The longer one casts what
 * ViewDataBinding.inflateInternal returns to this type.
 */
package com.ixlalor.community.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.R;
import com.ixlalor.community.library.feedback.widget.AddressSelector;
import com.ixlalor.lib.widget.actionbar.Toolbar;

public abstract class FragmentSelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final AddressSelector addressSelector;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores views already located by the subclass. The binding component, root and local field
   * count go to ViewDataBinding unchanged.
   */
  protected FragmentSelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddressSelector addressSelector, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelector = addressSelector;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_address, root, attachToRoot, component);
  }
}
