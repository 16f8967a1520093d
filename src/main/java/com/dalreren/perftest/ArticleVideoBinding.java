package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oplus.community.common.ui.view.VideoPlayerView;

/**
 * Binding of layout/adapter_item_article_video (the editor's video row), written by hand in the form of the
 * data-binding compiler's abstract binding classes: the views the layout binds as public final fields, the
 * variables as bindable fields; AttachmentItemBinding is its Impl, ArticleVideoNormalViewHolder its user.
 */
public abstract class ArticleVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indeterminateProgress;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final View contentEmptyView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final View uploadButton;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final View stubView;

  @NonNull
  public final TextView pausedTitle;

  @NonNull
  public final TextView pausedHint;

  @NonNull
  public final VideoPlayerView videoPlayer;

  @NonNull
  public final ImageView cover;

  @Bindable
  protected RichTextEditorBinder viewModel;

  @Bindable
  protected BaseArticleItem attachment;

  @Bindable
  protected LifecycleOwner lifecycleOwner;

  protected ArticleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout indeterminateProgress, ImageView deleteButton, View contentEmptyView,
      LinearProgressIndicator progressIndicator, View uploadButton, View videoOverlay, View stubView,
      TextView pausedTitle, TextView pausedHint, VideoPlayerView videoPlayer, ImageView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indeterminateProgress = indeterminateProgress;
    this.deleteButton = deleteButton;
    this.contentEmptyView = contentEmptyView;
    this.progressIndicator = progressIndicator;
    this.uploadButton = uploadButton;
    this.videoOverlay = videoOverlay;
    this.stubView = stubView;
    this.pausedTitle = pausedTitle;
    this.pausedHint = pausedHint;
    this.videoPlayer = videoPlayer;
    this.cover = cover;
  }

  public abstract void setViewModel(@Nullable RichTextEditorBinder viewModel);

  public abstract void setAttachment(@Nullable BaseArticleItem attachment);

  public abstract void setLifecycleOwnerVariable(@Nullable LifecycleOwner lifecycleOwner);
}
