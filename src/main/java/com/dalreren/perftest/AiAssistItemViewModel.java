package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.oplus.community.circle.ui.widget.AvatarStackLayout;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.EmoticonSpanTextView;

/**
 * Binding of layout/layout_ai_assist_item (the AI-assistant's answer card), in the form the
 * data-binding compiler generates for a layout's abstract binding: its views and its three
 * variables. {@link LayoutAiAssistItemBinding} is the implementation.
 */
public abstract class AiAssistItemViewModel extends ViewDataBinding {
    @NonNull
    public final AvatarLayout avatarView;
    @NonNull
    public final AvatarStackLayout avatarStackView;
    @NonNull
    public final Barrier barrierComment;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ConstraintLayout referencesLayout;
    @NonNull
    public final ConstraintLayout targetCommentLayout;
    @NonNull
    public final ConstraintLayout sourcesLayout;
    @NonNull
    public final EmoticonSpanTextView contentView;
    @NonNull
    public final TextView detailsView;
    @NonNull
    public final FlexboxLayout flOtherInfo;
    @NonNull
    public final Group groupIndicator;
    @NonNull
    public final ImageView ivSourcesArrow;
    @NonNull
    public final TextView notHelpfulView;
    @NonNull
    public final TextView helpfulView;
    @NonNull
    public final TextView tvHelpful;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView nicknameView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView aigcSourceView;
    @NonNull
    public final TextView originalArticleView;
    @NonNull
    public final View dividerView;

    @Bindable
    protected AiAssistDataModel aiAssistState;
    @Bindable
    protected AiAssistModels.AiAssistCallback commentState;
    @Bindable
    protected AiAssistViewModel viewModel;

    protected AiAssistItemViewModel(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarLayout avatarView, AvatarStackLayout avatarStackView, Barrier barrierComment, ImageView likeIcon,
            ConstraintLayout referencesLayout, ConstraintLayout targetCommentLayout, ConstraintLayout sourcesLayout,
            EmoticonSpanTextView contentView, TextView detailsView, FlexboxLayout flOtherInfo, Group groupIndicator,
            ImageView ivSourcesArrow, TextView notHelpfulView, TextView helpfulView, TextView tvHelpful,
            TextView likeCountView, TextView timeView, TextView nicknameView, TextView hintView,
            TextView aigcSourceView, TextView originalArticleView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.avatarStackView = avatarStackView;
        this.barrierComment = barrierComment;
        this.likeIcon = likeIcon;
        this.referencesLayout = referencesLayout;
        this.targetCommentLayout = targetCommentLayout;
        this.sourcesLayout = sourcesLayout;
        this.contentView = contentView;
        this.detailsView = detailsView;
        this.flOtherInfo = flOtherInfo;
        this.groupIndicator = groupIndicator;
        this.ivSourcesArrow = ivSourcesArrow;
        this.notHelpfulView = notHelpfulView;
        this.helpfulView = helpfulView;
        this.tvHelpful = tvHelpful;
        this.likeCountView = likeCountView;
        this.timeView = timeView;
        this.nicknameView = nicknameView;
        this.hintView = hintView;
        this.aigcSourceView = aigcSourceView;
        this.originalArticleView = originalArticleView;
        this.dividerView = dividerView;
    }

    public abstract void setAiAssistState(@Nullable AiAssistDataModel aiAssistState);

    @Nullable
    public AiAssistDataModel getAiAssistState() {
        return aiAssistState;
    }

    public abstract void setCommentState(@Nullable AiAssistModels.AiAssistCallback commentState);

    @Nullable
    public AiAssistModels.AiAssistCallback getCommentState() {
        return commentState;
    }

    public abstract void setViewModel(@Nullable AiAssistViewModel viewModel);

    @Nullable
    public AiAssistViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static AiAssistItemViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AiAssistItemViewModel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AiAssistItemViewModel>inflateInternal(inflater, com.oplus.community.circle.R.layout.layout_ai_assist_item, root, attachToRoot, component);
    }

    @NonNull
    public static AiAssistItemViewModel bind(@NonNull View view) {
        return (AiAssistItemViewModel) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.layout_ai_assist_item);
    }
}
