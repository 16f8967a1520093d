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
 * Binding of layout goods_shelf_list_item: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class GoodsShelfListItemBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.originalPrice, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.pointsText, 2);
  }

  @NonNull
  public final android.widget.TextView originalPrice;

  @NonNull
  public final android.widget.TextView pointsText;

  @Nullable
  protected com.dalreren.perftest.GoodsItem mItem;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public GoodsShelfListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private GoodsShelfListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.originalPrice = (android.widget.TextView) bindings[1];
    this.pointsText = (android.widget.TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable com.dalreren.perftest.GoodsItem item) {
    this.mItem = item;
  }

  @Nullable
  public com.dalreren.perftest.GoodsItem getItem() {
    return mItem;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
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
  public static GoodsShelfListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.goods_shelf_list_item, root, attachToRoot));
  }

  @NonNull
  public static GoodsShelfListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsShelfListItemBinding bind(@NonNull View view) {
    return new GoodsShelfListItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
