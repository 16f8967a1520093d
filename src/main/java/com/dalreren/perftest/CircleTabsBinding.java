/*
 * Binds a layout whose root is a LinearLayout holding two tab TextViews. It has no bindable
 * variables, so a rebind only clears the dirty flag. The public constructor collects the views
 * through mapBindings and hands the array to the private constructor, which passes the tabs to
 * CircleTabsBase and tags the root. invalidateAll, hasPendingBindings and executeBindings read and
 * write mDirtyFlags under the instance lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CircleTabsBinding extends CircleTabsBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array. Slot 0 is the root, so two ids give the 3
    // slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.oplus.community.common.ui.R.id.tab_explore, 1);
    sViewsWithIds.put(com.oplus.community.common.ui.R.id.tab_MyCircle, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CircleTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Slots 1 and 2 match the ids registered in sViewsWithIds. invalidateAll runs last, so a rebind
   * is scheduled as soon as the binding exists.
   */
  private CircleTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag used here. Any nonzero value makes hasPendingBindings true until
      // executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
