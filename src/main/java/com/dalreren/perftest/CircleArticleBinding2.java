/*
 * Declares the abstract data-binding base for a layout holding a VideoPlayerView: the view is
 * fixed once at construction, while the bindable article, lifecycle owner and user fields are left
 * for subclasses to fill through the three abstract setters.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.common.ui.view.VideoPlayerView;
import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleArticleBinding2 extends ViewDataBinding {
  @Bindable
  protected CircleArticle article;

  @Bindable
  protected LifecycleOwner lifecycleOwner;

  @NonNull
  public final VideoPlayerView videoPlayer;

  @Bindable
  protected ThreadsViewModel user;

  protected CircleArticleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      VideoPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once here; the field is final, so the player view can't be swapped after the binding
    // is built.
    this.videoPlayer = videoPlayer;
  }

  public abstract void setArticle(@Nullable CircleArticle article);

  public abstract void setOwner(@Nullable LifecycleOwner lifecycleOwner);

  public abstract void setUser(@Nullable ThreadsViewModel user);

}
