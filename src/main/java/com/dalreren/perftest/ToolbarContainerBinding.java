/*
 * Binds a layout made of a LinearLayout root, a toolbar and a FrameLayout container, and it has no
 * variables to bind. mapBindings fills three slots. The constructor hands slots 2 and 1 to the
 * parent, keeps slot 0 as the root, and then calls invalidateAll to request the first pass.
 * executeBindings only clears the dirty flag, so hasPendingBindings turns false after that pass.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.profile.R;

public class ToolbarContainerBinding extends AbstractToolbarContainerBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @androidx.annotation.Nullable
  private static final android.util.SparseIntArray viewIdsMap;
  static {
    viewIdsMap = new android.util.SparseIntArray();
    // The ids fill slots 1 and 2, and slot 0 is the root, which is why mapBindings is asked for
    // three slots.
    viewIdsMap.put(R.id.toolbar, 1);
    viewIdsMap.put(R.id.container, 2);
  }
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  public ToolbarContainerBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
  }
  private ToolbarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because any nonzero value counts as pending.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
