package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.richtext.editor.view.ArticleRichRecyclerView;

/**
 * Abstract base for the post layout. header and footer are nested bindings, not plain views.
 * Subclasses must pass the views in constructor parameter order, since several share the TextView
 * type and a swap would still compile.
 */
public abstract class PostBinding extends ViewDataBinding {
    @NonNull
    public final BaseEditorInsertBarBinding header;

    @NonNull
    public final EditorPanelBinding footer;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ArticleRichRecyclerView contentList;

    @NonNull
    public final COUIToolbar toolbar;

    @NonNull
    public final TextView publishButton;

    @NonNull
    public final TextView draftView;

    protected PostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          BaseEditorInsertBarBinding header, EditorPanelBinding footer, LinearLayout bottomBar,
                          FrameLayout container, TextView titleView, TextView subtitleView,
                          ArticleRichRecyclerView contentList, COUIToolbar toolbar, TextView publishButton,
                          TextView draftView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.footer = footer;
        this.bottomBar = bottomBar;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentList = contentList;
        this.toolbar = toolbar;
        this.publishButton = publishButton;
        this.draftView = draftView;
    }

    @Bindable
    protected ArticleViewModel mViewModel;
}
