package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.model.entity.CircleArticle;

/**
 * Base binding holding the view references and bindable variables that the concrete circle item
 * binding sets.
 */
public abstract class CircleItemBindingBase extends ViewDataBinding {

    @NonNull
    public final CircleItemHeaderViewModel headerInclude;
    @NonNull
    public final CircleItemTitleViewModel footerInclude;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final CircleItemCommentViewModel statsInclude;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView moreView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bindable fields are written only by subclass setters, which also mark rebinds.
     */
    @Bindable
    protected ThreadsViewModel viewModel;

    @Bindable
    protected CircleArticle article;

    @Bindable
    protected DateFormats userState;

    @Bindable
    protected boolean isDeleted;

    /**
     * localFieldCount is passed through and sizes how many observable fields the subclass may
     * register.
     */
    protected CircleItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    CircleItemHeaderViewModel headerInclude, CircleItemTitleViewModel footerInclude,
                                    ImageView avatarView, ImageView coverView,
                                    CircleItemCommentViewModel statsInclude, ImageView badgeView,
                                    ImageView moreView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.statsInclude = statsInclude;
        this.badgeView = badgeView;
        this.moreView = moreView;
        this.rootLayout = rootLayout;
    }

}
