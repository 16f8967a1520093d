/*
 * Abstract data binding for a gallery cell. It holds the two views the layout exposes, a check
 * button and a thumbnail image, as public final fields. It also declares bindable variables for
 * the media item, the view model, the view holder and a selection callback.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.internal.widget.CheckableButton;
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public abstract class GalleryItemBinding extends ViewDataBinding {
   @NonNull
   public final CheckableButton checkButton;
   @Bindable
   protected MediaItem mediaItem;
   @Bindable
   protected Callback2<MediaItem, RecyclerView.ViewHolder, Unit> selectionCallback;
   @NonNull
   public final ImageView thumbnail;
   @Bindable
   protected GalleryViewModel viewModel;
   @Bindable
   protected GalleryItemViewHolder viewHolder;

   /**
    * The superclass receives the root view and the count of observed local fields; the two child
    * views are stored once and never reassigned.
    */
   protected GalleryItemBinding(Object bindingComponent, View root, int localFieldCount, CheckableButton checkButton, ImageView thumbnail) {
      super(bindingComponent, root, localFieldCount);
      this.checkButton = checkButton;
      this.thumbnail = thumbnail;
   }
}
