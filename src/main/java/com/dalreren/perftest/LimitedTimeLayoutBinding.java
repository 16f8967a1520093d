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
 * Binding of layout limited_time_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class LimitedTimeLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.backgroundView, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.headerView, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.countDownTv, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.singleItem, 4);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.twoItemsLayout, 5);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.twoItemsFirst, 6);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.twoItemsSecond, 7);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.threeItemsLayout, 8);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.threeItemsFirst, 9);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.threeItemsSecond, 10);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.threeItemsThird, 11);
  }

  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final com.ixlalor.store.base.home.component.header.HeaderView headerView;

  @NonNull
  public final com.ixlalor.store.base.home.component.limitedtime.CountdownTimeView countDownTv;

  @NonNull
  public final com.dalreren.perftest.LimitedTimeListItemBinding singleItem;

  @NonNull
  public final android.widget.LinearLayout twoItemsLayout;

  @NonNull
  public final com.dalreren.perftest.LimitedTimeListItemBinding twoItemsFirst;

  @NonNull
  public final com.dalreren.perftest.LimitedTimeListItemBinding twoItemsSecond;

  @NonNull
  public final android.widget.LinearLayout threeItemsLayout;

  @NonNull
  public final com.dalreren.perftest.LimitedTimeListItemBinding threeItemsFirst;

  @NonNull
  public final com.dalreren.perftest.LimitedTimeListItemBinding threeItemsSecond;

  @NonNull
  public final com.dalreren.perftest.LimitedTimeListItemBinding threeItemsThird;

  @Nullable
  protected com.dalreren.perftest.LimitedTimeEntity mData;

  private long mDirtyFlags = -1L;

  public LimitedTimeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private LimitedTimeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.backgroundView = (android.view.View) bindings[1];
    this.headerView = (com.ixlalor.store.base.home.component.header.HeaderView) bindings[2];
    this.countDownTv = (com.ixlalor.store.base.home.component.limitedtime.CountdownTimeView) bindings[3];
    this.singleItem = com.dalreren.perftest.LimitedTimeListItemBinding.bind((View) bindings[4]);
    this.twoItemsLayout = (android.widget.LinearLayout) bindings[5];
    this.twoItemsFirst = com.dalreren.perftest.LimitedTimeListItemBinding.bind((View) bindings[6]);
    this.twoItemsSecond = com.dalreren.perftest.LimitedTimeListItemBinding.bind((View) bindings[7]);
    this.threeItemsLayout = (android.widget.LinearLayout) bindings[8];
    this.threeItemsFirst = com.dalreren.perftest.LimitedTimeListItemBinding.bind((View) bindings[9]);
    this.threeItemsSecond = com.dalreren.perftest.LimitedTimeListItemBinding.bind((View) bindings[10]);
    this.threeItemsThird = com.dalreren.perftest.LimitedTimeListItemBinding.bind((View) bindings[11]);
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable com.dalreren.perftest.LimitedTimeEntity data) {
    this.mData = data;
  }

  @Nullable
  public com.dalreren.perftest.LimitedTimeEntity getData() {
    return mData;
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
  public static LimitedTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.limited_time_layout, root, attachToRoot));
  }

  @NonNull
  public static LimitedTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitedTimeLayoutBinding bind(@NonNull View view) {
    return new LimitedTimeLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
