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
 * Binding of layout item_coupon_style: the views with an id, and the layout's variables; the coupon's main
 * title and subtitle are bound to tvTitle and subtitle (the presenter is stored).
 */
public class ItemCouponStyleBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.tvDate, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.btnAction, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.tv_title, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.subtitle, 4);
  }

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.Button btnAction;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView subtitle;

  @Nullable
  protected com.dalreren.perftest.CouponInfo mCoupon;

  @Nullable
  protected com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView mPresenter;

  private long mDirtyFlags = -1L;

  public ItemCouponStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemCouponStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvDate = (android.widget.TextView) bindings[1];
    this.btnAction = (android.widget.Button) bindings[2];
    this.tvTitle = (android.widget.TextView) bindings[3];
    this.subtitle = (android.widget.TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  public void setCoupon(@Nullable com.dalreren.perftest.CouponInfo coupon) {
    this.mCoupon = coupon;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  @Nullable
  public com.dalreren.perftest.CouponInfo getCoupon() {
    return mCoupon;
  }

  public void setPresenter(@Nullable com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView presenter) {
    this.mPresenter = presenter;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.mulitcoupon.MultiCouponView getPresenter() {
    return mPresenter;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.dalreren.perftest.CouponInfo coupon = mCoupon;
    // A null coupon clears both texts.
    if (dirtyFlags != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, coupon != null ? coupon.getMainTitle() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitle, coupon != null ? coupon.getSubTitle() : null);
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
  public static ItemCouponStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.item_coupon_style, root, attachToRoot));
  }

  @NonNull
  public static ItemCouponStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponStyleBinding bind(@NonNull View view) {
    return new ItemCouponStyleBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
