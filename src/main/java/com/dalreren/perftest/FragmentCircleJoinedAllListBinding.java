/*
 * Wires the joined-circle list fragment layout's views into the RefreshListBinding2 base. A static
 * table maps four layout IDs to array slots, ViewDataBinding.mapBindings fills that array, and the
 * private constructor casts the toolbar, state layout, refresh layout and RecyclerView from it.
 * The root LinearLayout is kept in a private field. With no variables, the dirty flag only records
 * whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.R;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentCircleJoinedAllListBinding extends RefreshListBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    // Slot numbers must match the indices cast in the private constructor; slot 0 is the root.
    VIEW_ID_MAP.put(R.id.toolbar, 1);
    VIEW_ID_MAP.put(R.id.state_layout, 2);
    VIEW_ID_MAP.put(R.id.refreshLayout, 3);
    VIEW_ID_MAP.put(R.id.rvContent, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * A nonzero value means a rebind is pending; access is synchronized on this.
   */
  private long mDirtyFlags = -1L;

  public FragmentCircleJoinedAllListBinding(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
    // The size 5 is the root slot plus the four mapped IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
  }

  private FragmentCircleJoinedAllListBinding(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
    super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[3], (RecyclerView) bindings[4], (StateLayout) bindings[2], (COUIToolbar) bindings[1]);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind once the views are wired.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
