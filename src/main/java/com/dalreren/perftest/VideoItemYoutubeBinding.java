package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.oplus.community.model.entity.CircleArticle;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of layout/layout_video_item_youtube (the YouTube video of a moment card of the feed), in the form of the data-binding compiler's base
 * classes: its player view and the variables that the card's binding hands on to it (built by [YoutubePlayerBinding]).
 */
public abstract class VideoItemYoutubeBinding extends ViewDataBinding {
    @NonNull
    public final YouTubePlayerView youtubePlayerView;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel viewModel;
    @Bindable
    protected LifecycleOwner lifecycleOwner;

    protected VideoItemYoutubeBinding(Object bindingComponent, View root, int localFieldCount, YouTubePlayerView youtubePlayerView) {
        super(bindingComponent, root, localFieldCount);
        this.youtubePlayerView = youtubePlayerView;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setViewModel(@Nullable ThreadsViewModel viewModel);

    public abstract void setViewLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner);
}
