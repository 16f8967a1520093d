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
 * Binding of layout single_product_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class SingleProductLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.pointsDeduction, 1);
  }

  @NonNull
  public final android.widget.TextView pointsDeduction;

  @Nullable
  protected com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity mEntity;

  @Nullable
  protected com.ixlalor.store.base.home.component.singleproduct.SingleProductView mView;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public SingleProductLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private SingleProductLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.pointsDeduction = (android.widget.TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity entity) {
    this.mEntity = entity;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity getEntity() {
    return mEntity;
  }

  public void setView(@Nullable com.ixlalor.store.base.home.component.singleproduct.SingleProductView view) {
    this.mView = view;
  }

  @Nullable
  public com.ixlalor.store.base.home.component.singleproduct.SingleProductView getView() {
    return mView;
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
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.single_product_layout, root, attachToRoot));
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleProductLayoutBinding bind(@NonNull View view) {
    return new SingleProductLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
