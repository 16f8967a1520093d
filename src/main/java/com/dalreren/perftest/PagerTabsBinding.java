/*
 * Data-binding base class that holds non-null references to the views of one layout: three images,
 * the root constraint layout, a linear content layout, a pager, a view stub proxy and a tab
 * layout. Generated subclasses find these views and pass them to the protected constructor, which
 * hands the binding component, root view and local field count to ViewDataBinding and stores each
 * view once. The fields are final, so they keep pointing at the same views for the binding's life.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class PagerTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The view behind this proxy exists only after its stub is inflated, so read it through the
   * proxy instead of caching it early.
   */
  @NonNull
  public final ViewStubProxy stubContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView thirdImage;

  /**
   * Three arguments share the AppCompatImageView type, so swapping their order would compile and
   * silently mix up the images.
   */
  protected PagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstImage, AppCompatImageView secondImage,
      ConstraintLayout rootLayout, LinearLayout contentLayout, ViewPager2 pager,
      ViewStubProxy stubContainer, TabLayout tabLayout, AppCompatImageView thirdImage) {
    // The local field count tells ViewDataBinding how many observable local fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.stubContainer = stubContainer;
    this.tabLayout = tabLayout;
    this.thirdImage = thirdImage;
  }
}
