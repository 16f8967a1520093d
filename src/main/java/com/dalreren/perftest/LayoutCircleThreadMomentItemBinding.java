package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_circle_thread_moment_item (a moment card of the feed lists), in the form of the data-binding
 * compiler's base classes: its included header, text, media and like and comment rows ([layoutActions]) and the card's
 * variables (the article, its position, the screen that handles its clicks, the date formats and
 * the lifecycle its players follow).
 */
public abstract class LayoutCircleThreadMomentItemBinding extends ViewDataBinding {
    @NonNull
    public final ThreadCommentAndLikeBinding layoutActions;
    @NonNull
    public final ThreadHeaderBinding headerLayout;
    @NonNull
    public final ThreadMomentContentBinding contentLayout;
    @NonNull
    public final ThreadMomentImagesBinding imagesLayout;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel navigator;
    @Bindable
    protected Integer position;
    @Bindable
    protected DateFormats state;
    @Bindable
    protected LifecycleOwner lifecycle;

    protected LayoutCircleThreadMomentItemBinding(Object bindingComponent, View root, int localFieldCount,
                             ThreadCommentAndLikeBinding layoutActions, ThreadHeaderBinding headerLayout,
                             ThreadMomentContentBinding contentLayout, ThreadMomentImagesBinding imagesLayout) {
        super(bindingComponent, root, localFieldCount);
        this.layoutActions = layoutActions;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.imagesLayout = imagesLayout;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel navigator);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setState(@Nullable DateFormats state);

    public abstract void setLifecycle(@Nullable LifecycleOwner lifecycle);
}
