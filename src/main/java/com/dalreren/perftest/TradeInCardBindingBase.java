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
 * Binding of layout item_trade_in_type_auto_price: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class TradeInCardBindingBase extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();

  }

  @Nullable
  protected com.dalreren.perftest.TradeInEntity mEntity;

  @Nullable
  protected com.ixlalor.store.base.home.component.tradein.TradeInView mHandler;

  private long mDirtyFlags = -1L;

  public TradeInCardBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private TradeInCardBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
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

  public void setHandler(@Nullable com.ixlalor.store.base.home.component.tradein.TradeInView handler) {
    this.mHandler = handler;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.tradein.TradeInView getHandler() {
    return mHandler;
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
  public static TradeInCardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.item_trade_in_type_auto_price, root, attachToRoot));
  }

  @NonNull
  public static TradeInCardBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeInCardBindingBase bind(@NonNull View view) {
    return new TradeInCardBindingBase(DataBindingUtil.getDefaultComponent(), view);
  }
}
