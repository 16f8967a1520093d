/*
 * Binds a circle request and a click listener onto a seven-view layout: an avatar image, title,
 * subtitle and status texts, and join and cancel buttons. The setters store a value, set a dirty
 * bit and request a rebind. executeBindings later reads and clears the bits under the object lock
 * and touches only the views whose inputs changed. Bit 1 marks the listener, bit 2 the request,
 * and bit 4 forces both groups to refresh.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.circle.entity.CircleRequest;

public class CircleActionBinding extends BaseCircleBinding {
   @Nullable
   private static final IncludedLayouts INCLUDED_LAYOUTS = null;
   @Nullable
   private static final SparseIntArray VIEW_IDS = null;
   private ClickDelegate clickDelegate;
   /**
    * Pending-change bits, read and written only under synchronized(this), so a setter and
    * executeBindings never interleave their updates to it.
    */
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   private final TextView subtitleText;
   @NonNull
   private final TextView titleText;

   public CircleActionBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      // mapBindings fills seven slots, which the private constructor reads by index: 0 root, 1
      // avatar image, 2 status text, 3 title, 4 subtitle, 5 cancel button, 6 join button.
      this(component, view, ViewDataBinding.mapBindings(component, view, 7, INCLUDED_LAYOUTS, VIEW_IDS));
   }

   private CircleActionBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (COUILoadingButton)bindings[6], (COUILoadingButton)bindings[5], (TextView)bindings[2], (ImageFilterView)bindings[1]);
      this.dirtyFlags = -1L;
      // Each bound view's tag is cleared to null before setRootTag is applied to the root view.
      this.joinButton.setTag((Object)null);
      this.cancelButton.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.titleText = (TextView)bindings[3];
      this.titleText.setTag((Object)null);
      this.subtitleText = (TextView)bindings[4];
      this.subtitleText.setTag((Object)null);
      this.statusText.setTag((Object)null);
      this.avatarImage.setTag((Object)null);
      this.setRootTag(view);
      // invalidateAll replaces the -1 set above with 4, so the first executeBindings fills every
      // view.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      View.OnClickListener listener = this.clickListener;
      CircleRequest request = this.circle;
      // Bit 1 (listener set) or bit 4 (invalidate all) makes the listener group dirty; for
      // example, flags 2 gives 0 here, and the buttons keep their current listeners.
      long listenerDirty = 5L & flags;
      String avatar = null;
      ClickDelegate clickHandler;
      // A null listener leaves clickHandler null, so both buttons lose their click listener.
      // Otherwise one ClickDelegate is created lazily and kept, and each rebind only points it at
      // the current listener.
      if(listenerDirty != 0L && listener != null) {
         ClickDelegate delegate = this.clickDelegate;
         if(delegate == null) {
            delegate = new ClickDelegate();
            this.clickDelegate = delegate;
         }

         clickHandler = delegate.setValue(listener);
      } else {
         clickHandler = null;
      }

      // Bit 2 (request set) or bit 4 makes the request group dirty; flags 1 gives 0 and leaves the
      // texts, avatar and enabled state alone.
      long requestDirty = flags & 6L;
      // enabled is turned on only by a dirty request whose status is 0, so a status of 1 disables
      // both buttons.
      boolean enabled = false;
      String applyReason;
      String signature;
      String avatarUrl;
      if(requestDirty != 0L) {
         int status;
         String nickname;
         if(request != null) {
            avatar = request.getAvatar();
            applyReason = request.getApplyReason();
            status = request.getStatus();
            nickname = request.getNickname();
            signature = request.getSignature();
         } else {
            // A null request counts as status 0, so the buttons end up enabled and every text and
            // the avatar are cleared to null.
            status = 0;
            applyReason = null;
            signature = null;
            nickname = null;
         }

         // status 0 keeps the action buttons enabled
         if(status == 0) {
            enabled = true;
         }

         // avatar is reused here: the URL moves to avatarUrl, and avatar then holds the nickname,
         // which becomes the title text.
         avatarUrl = avatar;
         avatar = nickname;
      } else {
         applyReason = null;
         avatarUrl = null;
         signature = null;
      }

      if(requestDirty != 0L) {
         this.joinButton.setEnabled(enabled);
         this.cancelButton.setEnabled(enabled);
         // The title shows the nickname, the subtitle the apply reason and the status text the
         // signature; the avatar URL goes through BindingAdapters2.bindAvatarUrl.
         TextViewBindingAdapter.setText(this.titleText, avatar);
         TextViewBindingAdapter.setText(this.subtitleText, applyReason);
         TextViewBindingAdapter.setText(this.statusText, signature);
         BindingAdapters2.bindAvatarUrl(this.avatarImage, avatarUrl);
      }

      // Both buttons get the same handler, so a click on either reaches the one listener.
      if(listenerDirty != 0L) {
         this.joinButton.setOnClickListener(clickHandler);
         this.cancelButton.setOnClickListener(clickHandler);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit, including the -1 from construction, means a rebind is pending.
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigning 4 rather than OR-ing drops bits 1 and 2, which changes nothing because bit 4
         // already dirties both groups.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returning false means no field change ever triggers a rebind from this binding.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Only the listener and request ids are accepted; any other id returns false and stores
      // nothing.
      if(CircleBR.clickListener == variableId) {
         this.setClickListener((View.OnClickListener)value);
         return true;
      } else if(BR4.circleRequest == variableId) {
         this.setRequest((CircleRequest)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setClickListener(@Nullable View.OnClickListener listener) {
      this.clickListener = listener;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // The property change is announced before requestRebind; the views change only when
      // executeBindings next runs.
      this.notifyPropertyChanged(CircleBR.clickListener);
      super.requestRebind();
   }

   public void setRequest(@Nullable CircleRequest request) {
      this.circle = request;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(BR4.circleRequest);
      super.requestRebind();
   }

   /**
    * The buttons keep this one instance while setValue swaps the listener it forwards clicks to.
    */
   public static class ClickDelegate implements View.OnClickListener {
      private View.OnClickListener delegate;

      public ClickDelegate setValue(View.OnClickListener listener) {
         this.delegate = listener;
         // A null listener yields null, so the wrapper is returned only when it has a target to
         // forward to.
         return listener == null?null:this;
      }

      @Override
      public void onClick(View view) {
         this.delegate.onClick(view);
      }
   }
}
