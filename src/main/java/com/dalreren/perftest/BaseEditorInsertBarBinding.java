package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.sticker.ui.widget.StickerPanelView;

/**
 * Base binding of the publisher's insert bar (media, sticker, user, link and feature buttons, the
 * content-limit text, the feature list, the sticker panel and the included topic selector), in the
 * form the data-binding compiler generates; EditorInsertBarBinding is its implementation.
 */
public abstract class BaseEditorInsertBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton linkButton;

    @NonNull
    public final ImageButton mediaButton;

    @NonNull
    public final ImageButton stickerButton;

    @NonNull
    public final ImageButton userButton;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageButton featureExtendsButton;

    @NonNull
    public final TextView contentLimitText;

    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    public final RecyclerView rvFeature;

    @NonNull
    public final StickerPanelView stickerPanelView;

    @NonNull
    public final LayoutEditorTopicSelectorBinding topicSelectorBinding;

    @Bindable
    protected CommonToolCallback viewModel;

    protected BaseEditorInsertBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageButton linkButton, ImageButton mediaButton,
                                         ImageButton stickerButton, ImageButton userButton,
                                         LinearLayout rootLayout, ImageButton featureExtendsButton,
                                         TextView contentLimitText, LinearLayout llToolbar,
                                         RecyclerView rvFeature, StickerPanelView stickerPanelView,
                                         LayoutEditorTopicSelectorBinding topicSelectorBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkButton = linkButton;
        this.mediaButton = mediaButton;
        this.stickerButton = stickerButton;
        this.userButton = userButton;
        this.rootLayout = rootLayout;
        this.featureExtendsButton = featureExtendsButton;
        this.contentLimitText = contentLimitText;
        this.llToolbar = llToolbar;
        this.rvFeature = rvFeature;
        this.stickerPanelView = stickerPanelView;
        this.topicSelectorBinding = topicSelectorBinding;
    }

    public abstract void setViewModel(@Nullable CommonToolCallback viewModel);

    @Nullable
    public CommonToolCallback getViewModel() {
        return viewModel;
    }
}
