/*
 * Binding for a layout whose root is a SingleProductView, with no variables and no observed
 * fields. The public constructor maps the root into an array. The private constructor takes
 * element 0, clears its tag, tags the root with this binding and marks it dirty. executeBindings
 * only clears the dirty flag because nothing needs binding.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.singleproduct.SingleProductView;

public class ModuleProductImageLayoutBinding extends GeneratedBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = null;

  @NonNull
  private final SingleProductView singleProductView;

  /**
   * All bits start set. The constructor's invalidateAll then narrows this to 0x1.
   */
  private long dirtyFlags = -1;

  public ModuleProductImageLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps one view, with no included layouts and no id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
  }

  private ModuleProductImageLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.singleProductView = (SingleProductView) bindings[0];
    // Clears the view's tag once mapping has used it.
    this.singleProductView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x1 stands for the whole binding. requestRebind then schedules
      // executeBindings.
      dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that invalidateAll and executeBindings use for writes.
      if (dirtyFlags != 0) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every id reports no change.
    switch (localFieldId) {
      default: 
        return false;

    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the dirty flag, under the shared lock.
      this.dirtyFlags = 0;
    }
  }
}
