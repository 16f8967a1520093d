package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.widget.LiSymbolView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of layout/article_item_video_youtube_full, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; VideoItemBinding
 * creates it.
 */
public abstract class BaseVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final LiSymbolView liSymbol;

  @NonNull
  public final YouTubePlayerView videoView;

  @Bindable
  protected ArticleItemBase item;

  @Bindable
  protected AiAssistViewModel presenter;

  protected BaseVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LiSymbolView liSymbol, YouTubePlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liSymbol = liSymbol;
    this.videoView = videoView;
  }

  public abstract void setArticle(@Nullable ArticleItemBase item);

  @Nullable
  public ArticleItemBase getItem() {
    return item;
  }

  public abstract void setPresenter(@Nullable AiAssistViewModel presenter);

  @Nullable
  public AiAssistViewModel getPresenter() {
    return presenter;
  }
}
