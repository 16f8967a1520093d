// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout trade_in_store_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class StoreTradeInBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.tradeInView, 1);
  }

  @NonNull
  public final com.ixlalor.store.base.home.component.tradein.TradeInView tradeInView;

  @Nullable
  protected com.dalreren.perftest.TradeInEntity mEntity;

  private long mDirtyFlags = -1L;

  public StoreTradeInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private StoreTradeInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tradeInView = (com.ixlalor.store.base.home.component.tradein.TradeInView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.dalreren.perftest.TradeInEntity entity) {
    this.mEntity = entity;
  }

  @Nullable
  public com.dalreren.perftest.TradeInEntity getEntity() {
    return mEntity;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static StoreTradeInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.trade_in_store_layout, root, attachToRoot));
  }

  @NonNull
  public static StoreTradeInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreTradeInBinding bind(@NonNull View view) {
    return new StoreTradeInBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
