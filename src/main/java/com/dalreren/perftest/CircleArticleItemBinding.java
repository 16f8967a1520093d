/*
 * Abstract data-binding holder for a circle article item. It exposes six views, among them a
 * Barrier, an author layout, a cover ImageFilterView and a TopicTextView, and three bindable
 * variables: the CircleArticle, a ThreadsViewModel as header info and a comment count. Values
 * reach it only through the abstract setters, so a concrete subclass is required.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.TopicTextView;
import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleArticleItemBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CircleAuthorLayout authorLayout;
    @NonNull
    public final ImageFilterView coverImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TopicTextView topicText;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel headerInfo;
    /**
     * A boxed Integer rather than an int, so null is a valid value distinct from zero. It stays
     * null until setCommentCount assigns it.
     */
    @Bindable
    protected Integer commentCount;

    /**
     * The parameters match the field order one to one, and super receives the component, the root
     * and the local field count.
     */
    protected CircleArticleItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      Barrier barrier, TextView titleText,
                                      CircleAuthorLayout authorLayout, ImageFilterView coverImage,
                                      TextView contentText, TopicTextView topicText) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.titleText = titleText;
        this.authorLayout = authorLayout;
        this.coverImage = coverImage;
        this.contentText = contentText;
        this.topicText = topicText;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setHeaderInfo(@Nullable ThreadsViewModel headerInfo);

    public abstract void setCommentCount(@Nullable Integer commentCount);
}
