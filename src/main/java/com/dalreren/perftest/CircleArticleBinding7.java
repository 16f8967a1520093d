/*
 * Defines the abstract data-binding base for a layout holding six image views inside a frame and a
 * constraint layout. The constructor hands the binding component, root view and local field count
 * to ViewDataBinding, then stores each child view in a final field for direct access. Two bindable
 * variables, an article and a threads view model, are set through abstract setters that a concrete
 * subclass implements to refresh the views.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleArticleBinding7 extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView sixthImage;

    /**
     * Bound article; starts as null, and setArticle accepts null as well.
     */
    @Bindable
    protected CircleArticle article;

    @Bindable
    protected ThreadsViewModel viewModel;

    protected CircleArticleBinding7(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView firstImage, ImageView secondImage, ImageView thirdImage,
                                    ConstraintLayout contentLayout, ImageView fourthImage, FrameLayout imageFrame,
                                    ImageView fifthImage, ImageView sixthImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.contentLayout = contentLayout;
        this.fourthImage = fourthImage;
        this.imageFrame = imageFrame;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
    }

  public abstract void setViewModel(@Nullable ThreadsViewModel viewModel);

  public abstract void setArticle(@Nullable CircleArticle article);
}
