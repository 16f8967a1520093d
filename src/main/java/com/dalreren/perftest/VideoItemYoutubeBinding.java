package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_video_item_youtube (the YouTube video of a moment card of the feed), in the form of the data-binding compiler's base
 * classes: the variables that the card's binding hands on to it.
 */
public abstract class VideoItemYoutubeBinding extends ViewDataBinding {
    @Bindable
    protected CircleArticle mArticle;
    @Bindable
    protected ThreadsViewModel mArticleNavigator;
    @Bindable
    protected LifecycleOwner mLifecycle;

    protected VideoItemYoutubeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator);

    public abstract void setLifecycle(@Nullable LifecycleOwner lifecycle);
}
