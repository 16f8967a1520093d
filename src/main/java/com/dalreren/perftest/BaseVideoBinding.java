package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of layout/article_item_video_youtube, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; VideoPlayerBinding
 * creates it.
 */
public abstract class BaseVideoBinding extends ViewDataBinding {
  @NonNull
  public final YouTubePlayerView youtubeVideo;

  @Bindable
  protected ArticleItemBase videoItem;

  @Bindable
  protected AiAssistViewModel player;

  protected BaseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, YouTubePlayerView youtubeVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.youtubeVideo = youtubeVideo;
  }

  public abstract void setVideoItem(@Nullable ArticleItemBase videoItem);

  @Nullable
  public ArticleItemBase getVideoItem() {
    return videoItem;
  }

  public abstract void setPlayer(@Nullable AiAssistViewModel player);

  @Nullable
  public AiAssistViewModel getPlayer() {
    return player;
  }
}
