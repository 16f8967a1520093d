/*
 * Abstract data binding for a single product card. It exposes eight child views as public final
 * fields and one bindable entity variable. The getter returns the stored entity, and setEntity is
 * abstract, so a subclass decides how assigning the entity updates the views.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity;
import com.ixlalor.store.base.home.component.widget.UnderlineTextView;

public abstract class SingleProductItemBinding extends ViewDataBinding {
   @Bindable
   protected SingleProductEntity entity;
   @NonNull
   public final AppCompatTextView badgeText;
   @NonNull
   public final ImageView coverImage;
   @NonNull
   public final AppCompatTextView originalPriceText;
   @NonNull
   public final LinearLayout priceContainer;
   @NonNull
   public final UnderlineTextView priceText;
   @NonNull
   public final AppCompatTextView subtitleText;
   @NonNull
   public final AppCompatTextView tagText;
   @NonNull
   public final AppCompatTextView titleText;

   /**
    * The parameters come in a different order from the field declarations, and each view is
    * matched to its field by name; any reordering must keep those pairs.
    */
   protected SingleProductItemBinding(Object bindingComponent, View root, int localFieldCount, UnderlineTextView priceText, AppCompatTextView originalPriceText, LinearLayout priceContainer, AppCompatTextView tagText, ImageView coverImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView badgeText) {
      super(bindingComponent, root, localFieldCount);
      this.priceText = priceText;
      this.originalPriceText = originalPriceText;
      this.priceContainer = priceContainer;
      this.tagText = tagText;
      this.coverImage = coverImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.badgeText = badgeText;
   }

   /**
    * Returns null until an entity has been set.
    */
   @Nullable
   public SingleProductEntity getEntity() {
      return this.entity;
   }

   public abstract void setEntity(@Nullable SingleProductEntity entity);
}
