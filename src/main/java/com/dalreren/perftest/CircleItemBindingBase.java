/*
 * Abstract data-binding base for a circle article list item. It holds the child views and included
 * bindings passed in by a subclass, plus the bindable variables a subclass's binding pass reads.
 * The constructor only forwards the local observable count to ViewDataBinding and stores the
 * views.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

public abstract class CircleItemBindingBase extends ViewDataBinding {

    @NonNull
    public final CircleItemHeaderViewModel footer;

    @NonNull
    public final CircleItemTitleAndContentBinding body;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final CircleListItemHeaderBinding header;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView moreView;

    @NonNull
    public final ConstraintLayout images;

    /**
     * Bindable variables are protected so a concrete subclass can assign them in its setters and
     * read them when binding.
     */
    @Bindable
    protected ThreadsViewModel viewModel;

    @Bindable
    protected CircleArticle article;

    @Bindable
    protected DateFormats userState;

    @Bindable
    protected boolean isDeleted;

    protected CircleItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    CircleItemHeaderViewModel footer, CircleItemTitleAndContentBinding body,
                                    ImageView avatarView, ImageView coverView, CircleListItemHeaderBinding header,
                                    ImageView badgeView, ImageView moreView, ConstraintLayout images) {
        // localFieldCount sizes ViewDataBinding's table of observed fields, so it must cover every
        // local id a subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.footer = footer;
        this.body = body;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.header = header;
        this.badgeView = badgeView;
        this.moreView = moreView;
        this.images = images;
    }

}
