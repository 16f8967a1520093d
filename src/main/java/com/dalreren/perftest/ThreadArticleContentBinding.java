package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_common_circle_thread_article_content (the title, text and cover of an
 * article card of the feed), in the form of the data-binding compiler's base classes: the
 * variables that the card's binding hands on to it.
 */
public abstract class ThreadArticleContentBinding extends ViewDataBinding {
    @Bindable
    protected CircleArticle mArticle;
    @Bindable
    protected ThreadsViewModel mArticleNavigator;
    @Bindable
    protected Integer mPosition;

    protected ThreadArticleContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator);

    public abstract void setPosition(@Nullable Integer position);
}
