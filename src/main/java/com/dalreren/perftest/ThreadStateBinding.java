package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout/layout_common_circle_thread_state (the review state line of a feed card), in the form of the data-binding compiler's base
 * classes: its three state texts and the variables that the card's binding hands on to it (built by [CircleArticleItemBinding4]).
 */
public abstract class ThreadStateBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @Bindable
    protected CircleArticle article;
    @Bindable
    protected ThreadsViewModel presenter;
    @Bindable
    protected Integer position;

    protected ThreadStateBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText,
            TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setArticle(@Nullable CircleArticle article);

    public abstract void setPresenter(@Nullable ThreadsViewModel presenter);

    public abstract void setPosition(@Nullable Integer position);
}
