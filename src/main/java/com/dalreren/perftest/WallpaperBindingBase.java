// Written in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent;

/**
 * Binding of layout fragment_wallpaper_home (the wallpaper home: the event's title, subtitle and
 * device text, the banner of sample wallpapers, the agreement box and the create button), with its
 * one variable, the wallpaper event. WallpaperFragmentBinding is the implementation.
 */
public abstract class WallpaperBindingBase extends ViewDataBinding {
  @NonNull
  public final COUIButton createButton;

  @NonNull
  public final View toolsWallpaper;

  @NonNull
  public final COUICheckBox protocolCheckBox;

  @NonNull
  public final TextView wallpaperDesc;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView wallpaperSubtitle;

  @NonNull
  public final TextView wallpaperTitle;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final AdapterViewFlipper wallpaperPager;

  @NonNull
  public final ConstraintLayout wallpaperHome;

  @Bindable
  protected WallpaperEvent mEvent;

  protected WallpaperBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      COUIButton createButton, View toolsWallpaper, COUICheckBox protocolCheckBox, TextView wallpaperDesc,
      StateLayout stateLayout, TextView wallpaperSubtitle, TextView wallpaperTitle, COUIToolbar toolbar,
      AdapterViewFlipper wallpaperPager, ConstraintLayout wallpaperHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createButton = createButton;
    this.toolsWallpaper = toolsWallpaper;
    this.protocolCheckBox = protocolCheckBox;
    this.wallpaperDesc = wallpaperDesc;
    this.stateLayout = stateLayout;
    this.wallpaperSubtitle = wallpaperSubtitle;
    this.wallpaperTitle = wallpaperTitle;
    this.toolbar = toolbar;
    this.wallpaperPager = wallpaperPager;
    this.wallpaperHome = wallpaperHome;
  }

  public abstract void setEvent(@Nullable WallpaperEvent event);

  @Nullable
  public WallpaperEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static WallpaperBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WallpaperBindingBase>inflateInternal(inflater,
        com.oplus.community.wallpaper.R.layout.fragment_wallpaper_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperBindingBase bind(@NonNull View view) {
    return (WallpaperBindingBase) bind(DataBindingUtil.getDefaultComponent(), view,
        com.oplus.community.wallpaper.R.layout.fragment_wallpaper_home);
  }
}
