/*
 * Wires the address selector's mapped views into the base fields and tracks a single dirty flag.
 * There are no variables or observed fields, so a rebind only clears the flag. invalidateAll sets
 * the flag and asks for a rebind, and hasPendingBindings reports whether it is still set.
 */
package com.ixlalor.community.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.lib.widget.OPTabLayout;

public class AddressSelectorBindingImpl extends AddressSelectorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  @NonNull
  private final View rootView;

  private long dirtyFlags = -1L;

  public AddressSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // mapBindings is asked for an array of 3. The private constructor reads that array as follows:
    // slot 0 is the tab layout, slot 1 is the root view and slot 2 is the recycler view.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, includedLayouts, viewIds));
  }

  private AddressSelectorBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (RecyclerView) bindings[2]
        , (OPTabLayout) bindings[0]
        );
    this.rootView = (View) bindings[1];
    // The views' tags are cleared once they have been picked up. setRootTag then ties the roots to
    // this binding before the first rebind is requested.
    this.rootView.setTag(null);
    this.recyclerView.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
     return true;
  }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObject, int fieldId)
   {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0)
        {
          return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

}
