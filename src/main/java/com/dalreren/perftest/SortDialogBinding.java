/*
 * Gives the sort dialog layout an abstract binding that exposes its RecyclerView and content view.
 * Its static inflate methods build that binding from the layout resource.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.R;

public abstract class SortDialogBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final RecyclerView recyclerView;

  protected SortDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentView = contentView;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_sort_dialog, optionally attaching it to root, and returns
    // the binding, cast to this type by inference.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_sort_dialog, root, attachToRoot, component);
  }

}
