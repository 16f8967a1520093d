/*
 * Concrete data binding for a message-settings layout that has no bindable variables. A static
 * table maps nine view ids to slots 1 to 9 of the array that mapBindings fills, and the root view
 * takes slot 0. The private constructor casts each slot to its view type for the superclass. Dirty
 * flags track pending work: invalidateAll marks a rebind, and executeBindings only clears the
 * flags because nothing is bound.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.checklayout.CheckableLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.profile.R;

public class MessageSettingsFragmentBinding extends MessageSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits are set at construction; the constructor's invalidateAll call narrows the flags to
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.option_nobody, 3);
    sViewsWithIds.put(R.id.option_everyone, 4);
    sViewsWithIds.put(R.id.option_partial, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.sub_state_layout, 8);
    sViewsWithIds.put(R.id.blockList, 9);
  }

  public MessageSettingsFragmentBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
    // Ten slots: the root at index 0 plus the nine ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MessageSettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[2]
            , (CheckedTextView) bindings[4]
            , (CheckedTextView) bindings[3]
            , (CheckableLayout) bindings[5]
            , (StateLayout) bindings[0]
            , (StateLayout) bindings[8]
            , (TextView) bindings[6]
    );
    this.stateLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
    // Reports every variable id as accepted, although none is stored.
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
