package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of layout/adapter_item_article_youtube (the editor's YouTube row), written by hand in the form of the
 * data-binding compiler's abstract binding classes: the views the layout binds as public final fields, the
 * variables as bindable fields; PublisherPanelBinding is its Impl, ArticleVideoYoutubeViewHolder its user.
 */
public abstract class AdapterItemArticleYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @Bindable
  protected RichTextEditorBinder viewModel;

  @Bindable
  protected BaseArticleItem panelState;

  protected AdapterItemArticleYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.youtubePlayerView = youtubePlayerView;
  }

  public abstract void setViewModel(@Nullable RichTextEditorBinder viewModel);

  public abstract void setPanelState(@Nullable BaseArticleItem panelState);
}
