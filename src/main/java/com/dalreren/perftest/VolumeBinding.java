/*
 * Binds two ImageViews whose visibility follows an int volume state. State 1 shows the start icon,
 * state 0 shows the end icon, and any other value hides both. setVolumeState stores the value,
 * sets dirty bit 0x1, notifies observers and schedules a rebind; invalidateAll sets 0x4, and
 * executeBindings applies visibility when either bit is present. setVolume only stores the view
 * reference. Dirty flags are shared under the instance lock.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.VolumeView;

public class VolumeBinding extends VolumeBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Takes an array of root views. mapBindings scans them for 2 slots, and the first root is handed
   * to the base class.
   */
  public VolumeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void setVolumeState(int volumeState) {
    this.mVolumeState = volumeState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(CommonUiBR.volumeState);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copy-and-clear under the lock means a setVolumeState call during the rebind sets 0x1 again
    // for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int volumeState = this.mVolumeState;

    // Mask 0x5 means the volume state changed (0x1) or a full rebind was requested (0x4). Bit 0x2
    // is not part of it.
    long dataBindingOnChange = dirtyFlags & 0x5L;
    boolean showIconStart = false;
    int iconStartVisibility = 0;
    boolean showIconEnd = false;
    int iconEndVisibility = 0;
    if (dataBindingOnChange != 0) {
      // For example, state 1 gives start VISIBLE and end GONE, state 0 gives the reverse, and
      // state 2 leaves both GONE.
      showIconStart = volumeState == 1;
      showIconEnd = volumeState == 0;
      if (dataBindingOnChange != 0) {
        if(showIconStart) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x5L) != 0) {
        if(showIconEnd) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      iconStartVisibility = ((showIconStart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      iconEndVisibility = ((showIconEnd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // This uses the same mask, so the views change only in passes where the visibilities were
    // computed.
    if ((dirtyFlags & 0x5L) != 0) {
      this.iconStart.setVisibility(iconStartVisibility);
      this.iconEnd.setVisibility(iconEndVisibility);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;

  private VolumeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root,
      Object[] bindings) {
    // bindings[1] is passed before bindings[0], so the base constructor's first ImageView comes
    // from slot 1.
    super(bindingComponent, root[0], 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[0]
        );
    this.iconStart.setTag(null);
    this.iconEnd.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x4 rather than ORing, which drops any pending 0x1; 0x4 is inside
      // the 0x5 mask, so the visibilities are still recomputed.
      dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    if (CommonUiBR.volumeState == variableId) {
      // Casting an Object to int unboxes an Integer, so a null or non-Integer value throws here.
      setVolumeState((int) variable);
    }
    else if (CommonUiBR.volume == variableId) {
      setVolume((com.oplus.community.common.ui.widget.VolumeView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  /**
   * Stores the reference without setting a dirty bit or requesting a rebind, so this call by
   * itself changes no view.
   */
  public void setVolume(@Nullable VolumeView volume) {
    this.mVolume = volume;
  }
}
