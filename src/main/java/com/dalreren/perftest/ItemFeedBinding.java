package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.EmoticonSpanTextView;
import com.oplus.community.common.ui.widget.SquareNineView;

public abstract class ItemFeedBinding extends ViewDataBinding {
    @NonNull
    public final AvatarLayout avatarView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final EmoticonSpanTextView contentView;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final SquareNineView imageGrid;

    @NonNull
    public final TextView likeCountView;

    @NonNull
    public final TextView levelView;

    @NonNull
    public final ImageButton moreButton;

    @Bindable
    protected AiAssistDataModel aiAssistDataModel;

    @Bindable
    protected AiAssistViewModel aiAssistViewModel;

    @Bindable
    protected CommentItemViewModel commentItemViewModel;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView replyCountView;

    @NonNull
    public final TextView shareCountView;

    @NonNull
    public final TextView sourceView;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final TextView timeView;

    protected ItemFeedBinding(Object component, View root, int localFieldCount, ImageButton moreButton, EmoticonSpanTextView contentView, SquareNineView imageGrid, TextView nameView, FlexboxLayout tagsLayout, ImageView badgeView, TextView timeView, TextView sourceView, FrameLayout footerLayout, TextView likeCountView, TextView replyCountView, TextView shareCountView, AvatarLayout avatarView, TextView levelView) {
        super(component, root, localFieldCount);
        this.moreButton = moreButton;
        this.contentView = contentView;
        this.imageGrid = imageGrid;
        this.nameView = nameView;
        this.tagsLayout = tagsLayout;
        this.badgeView = badgeView;
        this.timeView = timeView;
        this.sourceView = sourceView;
        this.footerLayout = footerLayout;
        this.likeCountView = likeCountView;
        this.replyCountView = replyCountView;
        this.shareCountView = shareCountView;
        this.avatarView = avatarView;
        this.levelView = levelView;
    }
}
