package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.oplus.community.common.ui.R;

/**
 * View binding of {@code layout/activity_big_image_gallery} (the big-image viewer, common.ui.GalleryActivity), in
 * the form the view-binding generator writes it: the image pager, the toolbar over it, and the "original image"
 * and "save to album" buttons.
 */
public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView showFullImage;
  @NonNull
  public final ImageView saveToAlbum;

  private GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull Toolbar toolbar,
      @NonNull TextView showFullImage, @NonNull ImageView saveToAlbum) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.showFullImage = showFullImage;
    this.saveToAlbum = saveToAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_big_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.showFullImage;
      TextView showFullImage = ViewBindings.findChildViewById(rootView, id);
      if (showFullImage == null) {
        break missingId;
      }

      id = R.id.saveToAlbum;
      ImageView saveToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (saveToAlbum == null) {
        break missingId;
      }

      return new GalleryBinding((ConstraintLayout) rootView, viewPager, toolbar, showFullImage, saveToAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
