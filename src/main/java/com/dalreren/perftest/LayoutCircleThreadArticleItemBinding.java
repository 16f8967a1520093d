package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_circle_thread_article_item (an article card of the feed lists), in the
 * form of the data-binding compiler's base classes: its included rows (the header,
 * the content and the like and comment row [layoutActions]) and the card's variables (the article, its position, the screen that handles
 * its clicks and the date formats).
 */
public abstract class LayoutCircleThreadArticleItemBinding extends ViewDataBinding {
    @NonNull
    public final ThreadCommentAndLikeBinding layoutActions;
    @NonNull
    public final ThreadHeaderBinding layoutHeader;
    @NonNull
    public final ThreadArticleContentBinding layoutContent;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel presenter;
    @Bindable
    protected Integer position;
    @Bindable
    protected DateFormats uiState;

    protected LayoutCircleThreadArticleItemBinding(Object bindingComponent, View root, int localFieldCount,
                             ThreadCommentAndLikeBinding layoutActions, ThreadHeaderBinding layoutHeader,
                             ThreadArticleContentBinding layoutContent) {
        super(bindingComponent, root, localFieldCount);
        this.layoutActions = layoutActions;
        this.layoutHeader = layoutHeader;
        this.layoutContent = layoutContent;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setPresenter(@Nullable ThreadsViewModel presenter);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setUiState(@Nullable DateFormats uiState);
}
