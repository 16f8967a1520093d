package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_circle_thread_moment_item_with_youtube (a moment card of the feed lists with a YouTube video), in the form of the data-binding
 * compiler's base classes: its included rows (header, content, images, YouTube video, review state, like and comment) and the card's
 * variables (the article, its position, the screen that handles its clicks, the date formats and
 * the lifecycle its players follow).
 */
public abstract class LayoutCircleThreadMomentItemWithYoutubeBinding extends ViewDataBinding {
    @NonNull
    public final ThreadCommentAndLikeBinding commentAndLikeLayout;
    @NonNull
    public final ThreadHeaderBinding headerLayout;
    @NonNull
    public final ThreadMomentImagesBinding imagesLayout;
    @NonNull
    public final ThreadMomentContentBinding contentLayout;
    @NonNull
    public final ThreadStateBinding stateLayout;
    @NonNull
    public final VideoItemYoutubeBinding youtubeLayout;
    @NonNull
    public final Barrier mediaContentBottom;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel articleNavigator;
    @Bindable
    protected Integer position;
    @Bindable
    protected DateFormats state;
    @Bindable
    protected LifecycleOwner lifecycle;

    protected LayoutCircleThreadMomentItemWithYoutubeBinding(Object bindingComponent, View root, int localFieldCount,
            ThreadCommentAndLikeBinding commentAndLikeLayout, ThreadHeaderBinding headerLayout,
            ThreadMomentImagesBinding imagesLayout, ThreadMomentContentBinding contentLayout,
            ThreadStateBinding stateLayout, VideoItemYoutubeBinding youtubeLayout, Barrier mediaContentBottom) {
        super(bindingComponent, root, localFieldCount);
        this.commentAndLikeLayout = commentAndLikeLayout;
        this.headerLayout = headerLayout;
        this.imagesLayout = imagesLayout;
        this.contentLayout = contentLayout;
        this.stateLayout = stateLayout;
        this.youtubeLayout = youtubeLayout;
        this.mediaContentBottom = mediaContentBottom;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel navigator);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setState(@Nullable DateFormats state);

    public abstract void setLifecycle(@Nullable LifecycleOwner lifecycle);
}
