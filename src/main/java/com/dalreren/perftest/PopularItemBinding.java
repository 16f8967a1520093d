package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.button.COUILoadingButton;

/**
 * Base binding of layout/layout_explore_item_popular (a recommended user: avatar, name, rank, and the follow /
 * unfollow buttons), in the form the data-binding compiler generates; {@link LayoutExploreItemPopularBinding} is
 * its implementation. Variables: item, handler, position.
 */
public abstract class PopularItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rankView;

  /** The follow button. */
  @NonNull
  public final COUILoadingButton loadingButton;

  /** The unfollow button. */
  @NonNull
  public final COUILoadingButton actionView;

  @Nullable
  protected ExplorePopularDTO mItem;

  @Nullable
  protected ExploreItemHandler mHandler;

  protected int mPosition;

  protected PopularItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar,
      TextView nameView, TextView rankView, COUILoadingButton loadingButton, COUILoadingButton actionView) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.nameView = nameView;
    this.rankView = rankView;
    this.loadingButton = loadingButton;
    this.actionView = actionView;
  }

  public abstract void setItem(@Nullable ExplorePopularDTO item);

  public abstract void setHandler(@Nullable ExploreItemHandler handler);

  public abstract void setPosition(int position);

  @Nullable
  public ExplorePopularDTO getItem() {
    return mItem;
  }

  @Nullable
  public ExploreItemHandler getHandler() {
    return mHandler;
  }

  public int getPosition() {
    return mPosition;
  }
}
