/*
 * Binds the sticker grid layout, holding typed references to its views and a bindable view model;
 * subclasses implement setViewModel. inflate takes the default binding component and hands off to
 * inflateWithComponent. That method inflates R.layout.sticker_grid through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.widget.COUIHorizontalProgressBar;
import com.oplus.community.sticker.R;
import com.oplus.community.sticker.ui.viewmodels.StickerGridViewModel;

public abstract class StickerGridBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final LinearLayout buttonBar;
   @NonNull
   public final TextView countText;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final COUIHorizontalProgressBar progressBar;
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final RecyclerView stickerList;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView titleText;
   @Bindable
   protected StickerGridViewModel viewModel;

   /**
    * Passes bindingComponent, root and localFieldCount to ViewDataBinding, then stores each view;
    * the parameter order differs from the field order, so callers must match this signature.
    */
   protected StickerGridBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, FrameLayout contentFrame, LinearLayout buttonBar, ConstraintLayout rootLayout, ImageView iconImage, COUIHorizontalProgressBar progressBar, TextView statusText, RecyclerView stickerList, TextView countText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.contentFrame = contentFrame;
      this.buttonBar = buttonBar;
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.progressBar = progressBar;
      this.statusText = statusText;
      this.stickerList = stickerList;
      this.countText = countText;
   }

   @NonNull
   public static StickerGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // DataBindingUtil.getDefaultComponent returns null when no default component was set, and
      // inflation then proceeds without one.
      return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static StickerGridBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true the inflated tree is added to root; the cast throws
      // ClassCastException if the layout doesn't produce a StickerGridBinding.
      return (StickerGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.sticker_grid, root, attachToRoot, component);
   }

   /**
    * Each concrete binding decides how the given model, or null, is stored and applied.
    */
   public abstract void setViewModel(@Nullable StickerGridViewModel viewModel);
}
