/*
 * Binds a layout whose root is itself a FeaturedProductsView and which has no bound variables. The
 * constructor maps that single view, clears its tag and calls invalidateAll, which sets flag 0x1
 * and requests a rebind. executeBindings only resets the flags, so hasPendingBindings turns false
 * after the first pass.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsView;

public class FeaturedProductsViewBinding extends FeaturedProductsLayoutBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable private static final SparseIntArray sViewsWithIds = null;

  /**
   * Stays true from construction until the first executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
          return false;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FeaturedProductsViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one slot is mapped, and it is the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private FeaturedProductsViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root view doubles as the featuredProductsView field, so there is no separate root
    // container field.
    super(bindingComponent, root, 0,
        (FeaturedProductsView) bindings[0]);
    this.featuredProductsView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
