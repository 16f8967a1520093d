/*
 * Declares the data-binding base for an article list item. It exposes the item's views as public
 * final fields and has two bindable variables, articleState and viewModel. A generated subclass
 * supplies the layout wiring and implements the abstract setters, which are how callers feed data
 * into the row.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.widget.ArticleImageItem;
import com.oplus.community.common.ui.widget.LiSymbolView;

public abstract class ArticleItemBinding2 extends ViewDataBinding {

    @Bindable
    protected BaseArticleItem articleState;

    @NonNull
    public final View divider;

    @NonNull
    public final ArticleImageItem imageItem;

    @NonNull
    public final ImageView iconPrimary;

    @NonNull
    public final ImageView iconSecondary;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LiSymbolView symbolView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected RichTextEditorBinder viewModel;

    /**
     * Keeps the views already found in the inflated layout; super receives the binding component,
     * the root view and the count of observed local fields.
     */
    protected ArticleItemBinding2(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView thumbnail, ArticleImageItem imageItem, ImageView iconPrimary, ImageView iconSecondary, LiSymbolView symbolView, CircularProgressIndicator progressIndicator, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.imageItem = imageItem;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.symbolView = symbolView;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Accepts null, as its annotation shows; how the article state reaches the title, subtitle,
     * icons and thumbnail is left to the implementing subclass.
     */
    public abstract void setArticleState(@Nullable BaseArticleItem baseArticleItem);

    /**
     * Sets the second bindable variable; like setArticleState, it may receive null.
     */
    public abstract void setViewModel(@Nullable RichTextEditorBinder richTextEditorBinder);
}
