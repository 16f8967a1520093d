package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.motion.view.view.MotionPhotoView;
import com.oplus.community.screens.R;
import com.oplus.microfiche.ui.CommunityBigImageView;

/**
 * Binding of layout layout_gallery_image (one page of the big-image gallery), in the form the data-binding
 * compiler generates: the big image, the motion photo view over it, and the page's item.
 */
public abstract class BaseMotionPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CommunityBigImageView bigImageView;
  @NonNull
  public final MotionPhotoView motionPhotoImage;

  @Bindable
  protected GalleryItemUiModel item;

  protected BaseMotionPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommunityBigImageView bigImageView, MotionPhotoView motionPhotoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImageView = bigImageView;
    this.motionPhotoImage = motionPhotoImage;
  }

  public abstract void setMotionState(@Nullable GalleryItemUiModel item);

  @Nullable
  public GalleryItemUiModel getItem() {
    return item;
  }

  @NonNull
  public static BaseMotionPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseMotionPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseMotionPhotoBinding>inflateInternal(inflater, R.layout.layout_gallery_image, root, attachToRoot, component);
  }

  public static BaseMotionPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseMotionPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseMotionPhotoBinding) bind(component, view, R.layout.layout_gallery_image);
  }
}
