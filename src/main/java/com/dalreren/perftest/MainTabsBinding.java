/*
 * Binds a tabbed screen whose root is a CoordinatorLayout. The layout also has an app bar, a
 * LinearLayout, two buttons, a pager and a card view. There are no bindable variables, so a rebind
 * only clears the dirty flag. The public constructor collects the seven views through mapBindings,
 * and the private one passes them to TabsBindingBase in that class's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings read and write mDirtyFlags under the
 * instance lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainTabsBinding extends TabsBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 to 6 and slot 0 holds the root, which gives the 7 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.oplus.community.circle.R.id.appBarLayout, 1);
    sViewsWithIds.put(com.oplus.community.circle.R.id.tabs, 2);
    sViewsWithIds.put(com.oplus.community.circle.R.id.tabThreads, 3);
    sViewsWithIds.put(com.oplus.community.circle.R.id.tabPosts, 4);
    sViewsWithIds.put(com.oplus.community.circle.R.id.viewPager, 5);
    sViewsWithIds.put(com.oplus.community.circle.R.id.goToUnread, 6);
  }

  public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor, not the slot numbers. For example, the root
    // in slot 0 is the second view argument and slot 6 is the third.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.garberex.appcompat.cardview.COUICardView) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.garberex.appcompat.viewpager.COUIViewPager2) bindings[5]
        );
    this.coordinatorLayout.setTag(null);

    setRootTag(root);
    // Sets flag 0x1 and schedules a rebind, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flag is read under the same lock that invalidateAll and executeBindings use to write
      // it.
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
