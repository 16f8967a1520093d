/*
 * Declares the binding for the fragment_gallery layout. It exposes that layout's views as final
 * fields and holds a GalleryViewModel and a CheckableItem as bindable inputs. A subclass supplies
 * setViewModel and setState, and the static inflate methods create instances through
 * ViewDataBinding.inflateInternal.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.microfiche.R;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public abstract class AlbumFilterBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final COUIViewPager2 pager;

  @NonNull
  public final COUITabLayout tabLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final COUIToolbar toolbar;

  @NonNull
  public final View shadow;

  @Bindable
  protected GalleryViewModel viewModel;

  @Bindable
  protected CheckableItem state;

  /**
   * Receives views that were already located and stores each one. _localFieldCount tells
   * ViewDataBinding how many observable fields the layout tracks.
   */
  protected AlbumFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View divider, TextView title, CheckBox selectCheckBox,
      LinearLayout container, FrameLayout fragmentContainer, COUIViewPager2 pager,
      COUITabLayout tabLayout, TextView subtitle, COUIToolbar toolbar, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.divider = divider;
    this.title = title;
    this.selectCheckBox = selectCheckBox;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.shadow = shadow;
  }

  /**
   * This is abstract, so the layout-specific subclass decides how a new view model leads to
   * rebinding. Null is accepted.
   */
  public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

  public abstract void setState(@Nullable CheckableItem state);

  @NonNull
  public static AlbumFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_gallery into root, adding it to root only when attachToRoot is
    // true, and returns the binding typed by the generic argument.
    return ViewDataBinding.<AlbumFilterBinding>inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot, component);
  }
}
