package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.widget.LiSymbolView;
import com.oplus.community.common.ui.view.VideoPlayerView;

/**
 * Binding of layout/article_item_video_normal_full, written by hand in the form of the data-binding compiler's abstract binding
 * classes: the views the layout binds as public final fields, the variables as bindable fields; VideoAttachmentBinding
 * creates it.
 */
public abstract class AttachmentBindingBase extends ViewDataBinding {
  @NonNull
  public final LiSymbolView liSymbolView;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  @Bindable
  protected ArticleItemBase attachmentModel;

  @Bindable
  protected AiAssistViewModel videoHolder;

  protected AttachmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LiSymbolView liSymbolView, VideoPlayerView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liSymbolView = liSymbolView;
    this.videoPlayerView = videoPlayerView;
  }

  public abstract void setAttachmentModel(@Nullable ArticleItemBase attachmentModel);

  @Nullable
  public ArticleItemBase getAttachmentModel() {
    return attachmentModel;
  }

  public abstract void setVideoHolder(@Nullable AiAssistViewModel videoHolder);

  @Nullable
  public AiAssistViewModel getVideoHolder() {
    return videoHolder;
  }
}
