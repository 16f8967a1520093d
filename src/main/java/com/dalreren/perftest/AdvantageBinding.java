/*
 * Binds a layout whose only mapped view is an AdvantageView and which has no variables, so a
 * binding pass does nothing to the view. The constructor pulls the view out of the root, clears
 * its tag and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings then resets the flag, and after that hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.advantage.AdvantageView;

public class AdvantageBinding extends AdvantageBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final AdvantageView advantageView;

  private long dirtyFlags = -1L;

  public AdvantageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot is mapped, and index 0 holds the AdvantageView cast in the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
  }

  private AdvantageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.advantageView = (AdvantageView) bindings[0];
    this.advantageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for every id but stores nothing, because the layout has no variables to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
}

}
