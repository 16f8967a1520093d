// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of layout item_trade_in_type_auto_price: the views with an id, and the layout's variables. The device value
 * and the exchange bonus are the handler's (TradeInView's) fields, read at each rebind (the handler sets them right
 * after the entity, whose setter asks for the rebind); the upgrade button runs the entity's onUpgradeClick through the
 * handler.
 */
public class TradeInCardBindingBase extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.device_price, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.exchange_price, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.btn_upgrade, 3);
  }

  @NonNull
  public final TextView devicePrice;

  @NonNull
  public final TextView exchangePrice;

  @NonNull
  public final Button btnUpgrade;

  @Nullable
  protected com.dalreren.perftest.TradeInEntity mEntity;

  @Nullable
  protected com.ixlalor.store.base.home.component.tradein.TradeInView mHandler;

  private long mDirtyFlags = -1L;

  public TradeInCardBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TradeInCardBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.devicePrice = (TextView) bindings[1];
    this.exchangePrice = (TextView) bindings[2];
    this.btnUpgrade = (Button) bindings[3];
    this.btnUpgrade.setOnClickListener(v -> {
      com.ixlalor.store.base.home.component.tradein.TradeInView handler = mHandler;
      com.dalreren.perftest.TradeInEntity entity = mEntity;
      if (handler != null && entity != null) {
        handler.invokeClickCallback(entity.getOnUpgradeClick());
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.dalreren.perftest.TradeInEntity entity) {
    this.mEntity = entity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.entity);
    super.requestRebind();
  }

  @Nullable
  public com.dalreren.perftest.TradeInEntity getEntity() {
    return mEntity;
  }

  public void setHandler(@Nullable com.ixlalor.store.base.home.component.tradein.TradeInView handler) {
    this.mHandler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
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
    com.ixlalor.store.base.home.component.tradein.TradeInView handler = mHandler;
    TextViewBindingAdapter.setText(devicePrice, handler == null ? null : handler.getDevicePrice().get());
    TextViewBindingAdapter.setText(exchangePrice, handler == null ? null : handler.getExchangePrice().get());
    exchangePrice.setVisibility(handler != null && handler.getExchangePriceVisibility().get() ? View.VISIBLE : View.GONE);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.entity == variableId) {
      setEntity((com.dalreren.perftest.TradeInEntity) variable);
    } else if (BR.handler == variableId) {
      setHandler((com.ixlalor.store.base.home.component.tradein.TradeInView) variable);
    } else {
      return false;
    }
    return true;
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
