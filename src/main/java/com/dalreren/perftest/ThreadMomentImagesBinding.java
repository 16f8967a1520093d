package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_common_circle_thread_moment_images (the images of a moment card of the feed), in the form of the data-binding compiler's base
 * classes: the variables that the card's binding hands on to it.
 */
public abstract class ThreadMomentImagesBinding extends ViewDataBinding {
    @Bindable
    protected CircleArticle mArticle;
    @Bindable
    protected ThreadsViewModel mArticleNavigator;
    @Bindable
    protected Integer mPosition;

    protected ThreadMomentImagesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator);

    public abstract void setPosition(@Nullable Integer position);
}
