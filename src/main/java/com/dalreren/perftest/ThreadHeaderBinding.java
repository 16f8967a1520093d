package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_common_circle_thread_header (the header of a feed card: the author, the circle and the time), in the form of the data-binding compiler's base
 * classes: the variables that the card's binding hands on to it.
 */
public abstract class ThreadHeaderBinding extends ViewDataBinding {
    @Bindable
    protected CircleArticle mArticle;
    @Bindable
    protected ThreadsViewModel mArticleNavigator;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected DateFormats mState;

    protected ThreadHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setState(@Nullable DateFormats state);
}
