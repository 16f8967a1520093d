/*
 * Binds a LiteUser onto a toolbar layout by loading the user's avatar URL into an ImageView.
 * setUser stores the user, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings reads and clears the bits under the lock and reloads the image when either bit
 * is set. The toolbar is located by view id and never bound to data.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.entity.LiteUser;
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.screens.R;

public class ToolbarUserBinding extends BaseBinding {
   @Nullable
   private static final IncludedLayouts INCLUDED_LAYOUTS = null;
   /**
    * Maps R.id.toolbar to slot 2, so mapBindings finds the toolbar by its id.
    */
   @Nullable
   private static final SparseIntArray VIEW_IDS = new SparseIntArray();
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;

   static {
      VIEW_IDS.put(R.id.toolbar, 2);
   }

   public ToolbarUserBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      // Three slots: 0 root layout, 1 avatar image, 2 toolbar.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDED_LAYOUTS, VIEW_IDS));
   }

   private ToolbarUserBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (COUIToolbar)bindings[2], (ImageView)bindings[1]);
      this.dirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.avatar.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      LiteUser user = this.user;
      // Bit 1 or bit 2 makes the avatar dirty; flags 0 skips the image call entirely.
      long userDirty = flags & 3L;
      String avatarUrl;
      if(userDirty != 0L) {
         UserInfo.Avatar userAvatar;
         // A null user and a user without an avatar both give a null URL, which is still passed to
         // bindImageUrl.
         if(user != null) {
            userAvatar = user.getAvatar();
         } else {
            userAvatar = null;
         }

         if(userAvatar != null) {
            avatarUrl = userAvatar.getUrl();
         } else {
            avatarUrl = null;
         }
      } else {
         avatarUrl = null;
      }

      if(userDirty != 0L) {
         BindingAdapters2.bindImageUrl(this.avatar, avatarUrl, null, null);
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
         // Assigned rather than OR-ed; bit 2 alone already makes the avatar dirty.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Only the user id is handled; any other id returns false.
      if(BR4.user == variableId) {
         this.setUser((LiteUser)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setUser(@Nullable LiteUser user) {
      this.user = user;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BR4.user);
      super.requestRebind();
   }
}
