/*
 * Abstract binding for a reply row. It keeps fifteen view references passed in by a subclass
 * constructor, plus three bindable variables (uiState, commentItem and presenter) whose setters
 * are left to the subclass. Static inflate and bind methods create instances through
 * ViewDataBinding for layout_comment_detail_reply_item, using the default component from
 * DataBindingUtil unless a caller passes one.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.common.ui.widget.EmoticonSpanTextView;
import com.oplus.community.common.ui.widget.SquareNineView;

/**
 * Binding of layout/layout_comment_detail_reply_item (a reply row of the comment detail page), in
 * the form the data-binding compiler generates for a layout's abstract binding: its views and its
 * three variables (uiState, item, presenter). {@link CommentItemBindingImpl} is the implementation.
 */
public abstract class ItemFeedBinding extends ViewDataBinding {
    /**
     * Every view field is public, final and marked NonNull, and is assigned once in the
     * constructor.
     */
    @NonNull
    public final ImageButton likeIcon;
    @NonNull
    public final EmoticonSpanTextView commentContent;
    @NonNull
    public final SquareNineView commentImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final FlexboxLayout flOtherInfo;
    @NonNull
    public final ImageView featuredView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView modelView;
    @NonNull
    public final FrameLayout squareNineContainer;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView flagView;
    @NonNull
    public final AvatarLayout avatarView;
    @NonNull
    public final TextView levelView;
    @NonNull
    public final ImageButton btnOverflow;

    /**
     * Only the abstract setters implemented by a subclass write these protected variables; the
     * getters below just read them back.
     */
    @Bindable
    protected AiAssistDataModel uiState;
    @Bindable
    protected CommentItemViewModel commentItem;
    @Bindable
    protected AiAssistViewModel presenter;

    /**
     * View arguments must come in the order of the fields, and each is stored as given.
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected ItemFeedBinding(Object component, View root, int localFieldCount, ImageButton likeIcon,
            EmoticonSpanTextView commentContent, SquareNineView commentImage, TextView nameView,
            FlexboxLayout flOtherInfo, ImageView featuredView, TextView timeView, TextView modelView,
            FrameLayout squareNineContainer, TextView likeCount, TextView contentView, TextView flagView,
            AvatarLayout avatarView, TextView levelView, ImageButton btnOverflow) {
        super(component, root, localFieldCount);
        this.likeIcon = likeIcon;
        this.commentContent = commentContent;
        this.commentImage = commentImage;
        this.nameView = nameView;
        this.flOtherInfo = flOtherInfo;
        this.featuredView = featuredView;
        this.timeView = timeView;
        this.modelView = modelView;
        this.squareNineContainer = squareNineContainer;
        this.likeCount = likeCount;
        this.contentView = contentView;
        this.flagView = flagView;
        this.avatarView = avatarView;
        this.levelView = levelView;
        this.btnOverflow = btnOverflow;
    }

    public abstract void setUiState(@Nullable AiAssistDataModel uiState);

    /**
     * Returns whatever the subclass setter last stored, or null if nothing has been set.
     */
    @Nullable
    public AiAssistDataModel getUiState() {
        return uiState;
    }

    public abstract void setCommentItem(@Nullable CommentItemViewModel commentItem);

    @Nullable
    public CommentItemViewModel getCommentItem() {
        return commentItem;
    }

    public abstract void setPresenter(@Nullable AiAssistViewModel presenter);

    @Nullable
    public AiAssistViewModel getPresenter() {
        return presenter;
    }

    @NonNull
    public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload, filling in the default component
        // that callers could otherwise supply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the reply-item layout, attaching it to root only when attachToRoot is true, and
        // returns its binding typed as ItemFeedBinding.
        return ViewDataBinding.<ItemFeedBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.layout_comment_detail_reply_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFeedBinding bind(@NonNull View view) {
        // Looks up the binding for view by this layout id with the default component, then casts
        // the result to ItemFeedBinding.
        return (ItemFeedBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.circle.R.layout.layout_comment_detail_reply_item);
    }
}
