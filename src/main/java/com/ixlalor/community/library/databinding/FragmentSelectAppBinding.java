/*
 * Offers the recycler view and toolbar from the fragment_select_app layout as fields, and builds
 * instances by inflating that layout. Both inflate overloads end in the same
 * ViewDataBinding.inflateInternal call, with the shorter one supplying DataBindingUtil's default
 * component.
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
import com.ixlalor.lib.widget.actionbar.Toolbar;

public abstract class FragmentSelectAppBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores the views
   * handed in by the subclass.
   */
  protected FragmentSelectAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * The returned binding's root is attached to the given parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_app, root, attachToRoot, component);
  }
}
