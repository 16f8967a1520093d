package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/adapter_item_image_cover (an image of the cover picker), written by hand in the form of the
 * data-binding compiler's abstract binding classes: the views the layout binds as public final fields, the
 * variables as bindable fields; AttachmentItemBinding3 is its Impl, ImageCoverViewHolder its user.
 */
public abstract class AdapterItemImageCoverBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCropFlag;

  @NonNull
  public final LinearLayout cropFlagLayout;

  @NonNull
  public final TextView tvCropFlag;

  @Bindable
  protected ImageItem item;

  @Bindable
  protected ImageClickHandler clickHandler;

  protected AdapterItemImageCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView imageView, ImageView ivCropFlag, LinearLayout cropFlagLayout,
      TextView tvCropFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.ivCropFlag = ivCropFlag;
    this.cropFlagLayout = cropFlagLayout;
    this.tvCropFlag = tvCropFlag;
  }

  public abstract void setItem(@Nullable ImageItem item);

  public abstract void setClickHandler(@Nullable ImageClickHandler clickHandler);
}
