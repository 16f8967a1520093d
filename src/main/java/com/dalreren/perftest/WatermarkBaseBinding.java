package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.community.wallpaper.R;
import com.oplus.community.wallpaper.ui.view.WatermarkImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout fragment_wallpaper_design (the wallpaper designer), in the form the data-binding compiler
 * generates: the photo with its watermark, the toolbar over it, the watermark list in a bottom sheet with the
 * button that folds it, the play affordance of a motion photo, the generate button in the bottom container, and
 * the callback for the loaded picture.
 */
public abstract class WatermarkBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final FrameLayout bottomSheet;
  @NonNull
  public final FloatingActionButton toggleButton;
  @NonNull
  public final View playButton;
  @NonNull
  public final COUIButton generateButton;
  @NonNull
  public final FrameLayout bottomContainer;
  @NonNull
  public final COUIToolbar toolbar;
  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final WatermarkImageView watermarkImage;
  @NonNull
  public final RecyclerView watermarkRecyclerView;

  @Bindable
  protected Function1<Bitmap, Unit> bitmapCallback;

  protected WatermarkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout bottomSheet, FloatingActionButton toggleButton, View playButton,
      COUIButton generateButton, FrameLayout bottomContainer, COUIToolbar toolbar, CoordinatorLayout rootLayout,
      WatermarkImageView watermarkImage, RecyclerView watermarkRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomSheet = bottomSheet;
    this.toggleButton = toggleButton;
    this.playButton = playButton;
    this.generateButton = generateButton;
    this.bottomContainer = bottomContainer;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.watermarkImage = watermarkImage;
    this.watermarkRecyclerView = watermarkRecyclerView;
  }

  public abstract void setBitmapCallback(@Nullable Function1<Bitmap, Unit> bitmapCallback);

  @Nullable
  public Function1<Bitmap, Unit> getBitmapCallback() {
    return bitmapCallback;
  }

  @NonNull
  public static WatermarkBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatermarkBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WatermarkBaseBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_design, root, attachToRoot, component);
  }

  public static WatermarkBaseBinding bind(@NonNull View view) {
    return (WatermarkBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wallpaper_design);
  }
}
