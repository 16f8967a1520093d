/*
 * Declares the view references and bindable inputs for a social-message row: a barrier, like and
 * follow buttons, an avatar layout, a root layout and two texts. A concrete subclass receives the
 * views through the constructor and must implement setUser. The protected @Bindable fields hold
 * the entity, position, date formats and view model that the subclass's binding code reads.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.social.entity.SocialMessage;
import com.oplus.community.social.viewmodel.MessageViewModel;

public abstract class MessageBinding2 extends ViewDataBinding {
   @NonNull
   public final Barrier barrier;
   @NonNull
   public final COUILoadingButton followButton;
   @NonNull
   public final COUILoadingButton likeButton;
   @Bindable
   protected SocialMessage entity;
   @NonNull
   public final AvatarLayout avatarLayout;
   @NonNull
   public final ConstraintLayout rootLayout;
   @Bindable
   protected long position;
   @Bindable
   protected DateFormats user;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView titleText;
   @Bindable
   protected MessageViewModel viewModel;

   /**
    * Views arrive in this parameter order, which differs from field order: the like button comes
    * before the follow button, and the root comes before the texts, so a subclass must pass its
    * views in exactly this sequence.
    */
   protected MessageBinding2(Object bindingComponent, View root, int localFieldCount, Barrier barrier, COUILoadingButton likeButton, COUILoadingButton followButton, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, AvatarLayout avatarLayout) {
      super(bindingComponent, root, localFieldCount);
      this.barrier = barrier;
      this.likeButton = likeButton;
      this.followButton = followButton;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.avatarLayout = avatarLayout;
   }

   @Nullable
   public SocialMessage getEntity() {
      return this.entity;
   }

   /**
    * Takes a DateFormats, which is also the type of the field named user.
    */
   public abstract void setUser(@Nullable DateFormats user);
}
