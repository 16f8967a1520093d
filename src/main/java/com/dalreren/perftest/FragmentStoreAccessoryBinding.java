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
 * Binding of layout store_accessory_fragment_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class FragmentStoreAccessoryBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.mall.store.R.id.refreshLayout, 1);
    sViewsWithIds.put(com.ixlalor.mall.store.R.id.recyclerView, 2);
    sViewsWithIds.put(com.ixlalor.mall.store.R.id.tabLayout, 3);
    sViewsWithIds.put(com.ixlalor.mall.store.R.id.filterContainer, 4);
    sViewsWithIds.put(com.ixlalor.mall.store.R.id.filterTextView, 5);
    sViewsWithIds.put(com.ixlalor.mall.store.R.id.arrowView, 6);
  }

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout tabLayout;

  @NonNull
  public final android.widget.LinearLayout filterContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView filterTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowView;

  private long mDirtyFlags = -1L;

  public FragmentStoreAccessoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentStoreAccessoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.tabLayout = (android.widget.LinearLayout) bindings[3];
    this.filterContainer = (android.widget.LinearLayout) bindings[4];
    this.filterTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
    this.arrowView = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
    setRootTag(root);
    invalidateAll();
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
  public static FragmentStoreAccessoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(com.ixlalor.mall.store.R.layout.store_accessory_fragment_layout, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentStoreAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreAccessoryBinding bind(@NonNull View view) {
    return new FragmentStoreAccessoryBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
