/*
 * Abstract data-binding base for a list screen layout. It exposes its RecyclerView and StateLayout
 * views, which are assigned once in the constructor after the base ViewDataBinding setup.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;

public abstract class ListContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }
}
