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
 * Binding of layout lantern_item: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class LanternItemBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.itemLayout, 1);
  }

  @NonNull
  public final android.widget.FrameLayout itemLayout;

  @Nullable
  protected com.dalreren.perftest.LanternProduct mItem;

  @Nullable
  protected com.ixlalor.store.base.home.component.lantern.LanternView mLanternView;

  private long mDirtyFlags = -1L;

  public LanternItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private LanternItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemLayout = (android.widget.FrameLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable com.dalreren.perftest.LanternProduct item) {
    this.mItem = item;
  }

  @Nullable
  public com.dalreren.perftest.LanternProduct getItem() {
    return mItem;
  }

  public void setLanternView(@Nullable com.ixlalor.store.base.home.component.lantern.LanternView lanternView) {
    this.mLanternView = lanternView;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.lantern.LanternView getLanternView() {
    return mLanternView;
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
  public static LanternItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.lantern_item, root, attachToRoot));
  }

  @NonNull
  public static LanternItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanternItemBinding bind(@NonNull View view) {
    return new LanternItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
