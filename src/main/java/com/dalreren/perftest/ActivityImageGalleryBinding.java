/*
 * Wires the image gallery layout's views into the ToolbarLayoutBinding3 base. A static table maps
 * seven layout IDs to array slots, ViewDataBinding.mapBindings fills that array, and the private
 * constructor casts each slot to its widget type and passes it up. The binding has no variables.
 * Its dirty flag only records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.cardview.COUICardView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.screens.R;

public class ActivityImageGalleryBinding extends ToolbarLayoutBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    // Each slot number here must match the index the private constructor casts. Slot 0 is the root
    // FrameLayout, so it has no entry.
    VIEW_ID_MAP.put(R.id.viewPager, 1);
    VIEW_ID_MAP.put(R.id.container, 2);
    VIEW_ID_MAP.put(R.id.app_bar, 3);
    VIEW_ID_MAP.put(R.id.toolbar, 4);
    VIEW_ID_MAP.put(R.id.buttonMotionPhoto, 5);
    VIEW_ID_MAP.put(R.id.showFullImage, 6);
    VIEW_ID_MAP.put(R.id.saveToAlbum, 7);
  }

  @NonNull
  private final FrameLayout frameRoot;

  /**
   * A nonzero value means a rebind is pending; every read and write holds the lock on this.
   */
  private long mDirtyFlags = -1L;

  public ActivityImageGalleryBinding(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
    // The size 8 is slot 0 plus the seven mapped IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
  }

  private ActivityImageGalleryBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (COUICardView) bindings[5], (CoordinatorLayout) bindings[2], (ImageButton) bindings[7], (COUIButton) bindings[6], (COUIToolbar) bindings[4], (COUIViewPager2) bindings[1]);
    this.frameRoot = (FrameLayout)bindings[0];
    // Clears the root's layout tag before setRootTag tags the root for this binding.
    this.frameRoot.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind as soon as the views are wired.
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
