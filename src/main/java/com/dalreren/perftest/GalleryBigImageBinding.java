/*
 * Abstract data binding base for a gallery big-image view. It exposes the image view and
 * motion-photo view as final fields and holds bindable item, click-listener and view-model fields
 * for a subclass to set and bind.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.motion.view.view.MotionPhotoView;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.ui.CommunityBigImageView;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public abstract class GalleryBigImageBinding extends ViewDataBinding {
  @NonNull
  public final CommunityBigImageView bigImageView;

  @NonNull
  public final MotionPhotoView motionPhotoView;

  @Bindable
  protected MediaItem item;

  @Bindable
  protected Function1<UnitResult> clickListener;

  @Bindable
  protected GalleryViewModel viewModel;

  protected GalleryBigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommunityBigImageView bigImageView, MotionPhotoView motionPhotoView) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImageView = bigImageView;
    this.motionPhotoView = motionPhotoView;
  }
}
