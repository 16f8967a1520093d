/*
 * Holds the views of an editor screen layout as public final fields, filled once by the
 * constructor from views that a data-binding subclass supplies. The ViewDataBinding base receives
 * the binding component, root view and local field count, and this class only keeps references: it
 * sets no data and adds no binding logic of its own. Callers read the fields to reach the cover,
 * header, loading and empty-state views, the rich-text toolbar, the feature list, the scroll view,
 * the sticker panel and divider, and a nested topic-selector binding.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.sticker.ui.widget.StickerPanelView;
import com.oplus.richtext.editor.view.ArticleRichToolBar;

public abstract class BaseEditorBinding extends ViewDataBinding {

    @NonNull
    public final View coverView;

    @NonNull
    public final View emptyState;

    @NonNull
    public final View headerView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ArticleRichToolBar richToolBar;

    @NonNull
    public final RecyclerView rvFeature;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LayoutEditorTopicSelectorBinding userHeader;

    @NonNull
    public final View stickerDivider;

    @NonNull
    public final StickerPanelView stickerPanelView;

    @NonNull
    public final View placeholderView;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * views by position exactly as listed here; atRecyclerView becomes rvFeature and
     * atStickerPanel becomes stickerPanelView.
     */
    protected BaseEditorBinding(Object _bindingComponent,
                                View _root,
                                int _localFieldCount,
                                View atHeaderView,
                                ScrollView atScrollView,
                                View atPlaceholderView,
                                View atCoverView,
                                View atStickerDivider,
                                LayoutEditorTopicSelectorBinding atUserHeader,
                                View atEmptyState,
                                View atLoadingView,
                                ArticleRichToolBar atRichToolBar,
                                RecyclerView atRecyclerView,
                                StickerPanelView atStickerPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = atHeaderView;
        this.scrollView = atScrollView;
        this.placeholderView = atPlaceholderView;
        this.coverView = atCoverView;
        this.stickerDivider = atStickerDivider;
        this.userHeader = atUserHeader;
        this.emptyState = atEmptyState;
        this.loadingView = atLoadingView;
        this.richToolBar = atRichToolBar;
        this.rvFeature = atRecyclerView;
        this.stickerPanelView = atStickerPanel;
    }
}
