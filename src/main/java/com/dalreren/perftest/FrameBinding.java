/*
 * Binds a layout whose only mapped view is a FrameLayout container and which declares no
 * variables. The dirty-flag steps still run: construction and invalidateAll set bit 1 and request
 * a rebind, and executeBindings clears the flags without touching any view.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends ViewBindingBase {
   @Nullable
   private static final IncludedLayouts INCLUDED_LAYOUTS = null;
   @Nullable
   private static final SparseIntArray VIEW_IDS = null;
   private long dirtyFlags;

   public FrameBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      // mapBindings fills a single slot, index 0, which becomes the container.
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, INCLUDED_LAYOUTS, VIEW_IDS));
   }

   private FrameBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (FrameLayout)bindings[0]);
      this.dirtyFlags = -1L;
      this.container.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // There is nothing to apply, so clearing the flags is the whole bind, and
         // hasPendingBindings then returns false.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Returns true for any id and stores nothing, so every variable passed in is reported as
      // handled.
      boolean handled = true;
      return handled;
   }
}
