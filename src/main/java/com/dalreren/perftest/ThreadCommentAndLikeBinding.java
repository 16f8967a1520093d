package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_common_circle_thread_comment_and_like (the like and comment row of a
 * feed card), in the form of the data-binding compiler's base classes: the like button and the like
 * count, which the list adapter refreshes alone when a like changes, and the row's variables.
 */
public abstract class ThreadCommentAndLikeBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton buttonLike;
    @NonNull
    public final TextView likeCount;
    @Bindable
    protected CircleArticle mArticle;
    @Bindable
    protected ThreadsViewModel mArticleNavigator;
    @Bindable
    protected Integer mPosition;

    protected ThreadCommentAndLikeBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageButton buttonLike, TextView likeCount) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLike = buttonLike;
        this.likeCount = likeCount;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public CircleArticle getArticle() {
        return mArticle;
    }
}
