/*
 * Abstract data-binding base that exposes a header view and a recycler view from its layout, plus
 * one bindable data variable. A subclass implements setData to store the value and refresh the
 * views, while getData returns whatever is currently stored, which may be null.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.store.base.home.component.header.HeaderView;

public abstract class HeaderBinding3 extends ViewDataBinding {

  @NonNull
  public final HeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HeaderViewData data;

  protected HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                           HeaderView header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recyclerView = recyclerView;
  }

  public abstract void setData(@Nullable HeaderViewData data);

  @Nullable
  public HeaderViewData getData() {
    return data;
  }
}
