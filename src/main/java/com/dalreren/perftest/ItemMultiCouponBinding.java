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
 * Binding of layout item_multi_coupon: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class ItemMultiCouponBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeOneCoupon, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.layoutTwoCoupons, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeOneOfTwo, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeSecondOfTwo, 4);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.layoutThreeCoupons, 5);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeOneOfThree, 6);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeSecondOfThree, 7);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeThirdOfThree, 8);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.layoutFourCoupons, 9);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeOneOfFour, 10);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeSecondOfFour, 11);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeThirdOfFour, 12);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.includeFourthOfFour, 13);
  }

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeOneCoupon;

  @NonNull
  public final android.widget.LinearLayout layoutTwoCoupons;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeOneOfTwo;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeSecondOfTwo;

  @NonNull
  public final android.widget.LinearLayout layoutThreeCoupons;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeOneOfThree;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeSecondOfThree;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeThirdOfThree;

  @NonNull
  public final android.widget.LinearLayout layoutFourCoupons;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeOneOfFour;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeSecondOfFour;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeThirdOfFour;

  @NonNull
  public final com.dalreren.perftest.ItemCouponStyleBinding includeFourthOfFour;

  @Nullable
  protected com.dalreren.perftest.CouponData mEntity;

  private long mDirtyFlags = -1L;

  public ItemMultiCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ItemMultiCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.includeOneCoupon = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[1]);
    this.layoutTwoCoupons = (android.widget.LinearLayout) bindings[2];
    this.includeOneOfTwo = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[3]);
    this.includeSecondOfTwo = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[4]);
    this.layoutThreeCoupons = (android.widget.LinearLayout) bindings[5];
    this.includeOneOfThree = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[6]);
    this.includeSecondOfThree = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[7]);
    this.includeThirdOfThree = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[8]);
    this.layoutFourCoupons = (android.widget.LinearLayout) bindings[9];
    this.includeOneOfFour = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[10]);
    this.includeSecondOfFour = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[11]);
    this.includeThirdOfFour = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[12]);
    this.includeFourthOfFour = com.dalreren.perftest.ItemCouponStyleBinding.bind((View) bindings[13]);
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.dalreren.perftest.CouponData entity) {
    this.mEntity = entity;
  }

  @Nullable
  public com.dalreren.perftest.CouponData getEntity() {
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
  public static ItemMultiCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.item_multi_coupon, root, attachToRoot));
  }

  @NonNull
  public static ItemMultiCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiCouponBinding bind(@NonNull View view) {
    return new ItemMultiCouponBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
