/*
 * Abstract data binding base for a circle article item, holding four child bindings as final
 * fields and four @Bindable variables: article, user, viewModel and isLoading.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleArticleItemBinding3 extends ViewDataBinding {

    @NonNull
    public final CircleItemHeaderViewModel likeButton;
    @NonNull
    public final CircleItemTitleViewModel shareButton;
    @NonNull
    public final CircleItemCommentViewModel commentButton;
    @NonNull
    public final CircleArticleBinding7 moreButton;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel user;
    @Bindable
    protected DateFormatter viewModel;
    @Bindable
    protected boolean isLoading;

    /**
     * Hands the component, root and observable field count to ViewDataBinding and stores the four
     * child bindings exactly as passed; the bindable variables start unset until a subclass
     * assigns them.
     */
    protected CircleArticleItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, CircleItemHeaderViewModel likeButton, CircleItemTitleViewModel shareButton, CircleItemCommentViewModel commentButton, CircleArticleBinding7 moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.shareButton = shareButton;
        this.commentButton = commentButton;
        this.moreButton = moreButton;
    }
}
