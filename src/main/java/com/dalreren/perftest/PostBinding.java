package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.richtext.editor.view.ArticleRichRecyclerView;

/**
 * Abstract base for the post layout (layout/fragment_common_post) that the publisher's post
 * fragments bind. editorPanel (the insert bar of moments and polls) and bottomPanel (the rich-text
 * panel of articles) are nested bindings, not plain views. Subclasses must pass the views in
 * constructor parameter order, since several share the TextView type and a swap would still compile.
 */
public abstract class PostBinding extends ViewDataBinding {
    @NonNull
    public final BaseEditorInsertBarBinding editorPanel;

    @NonNull
    public final BaseEditorBinding bottomPanel;

    @NonNull
    public final ArticleRichRecyclerView rvList;

    @NonNull
    public final COUIToolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvHints;

    @NonNull
    public final TextView post;

    @NonNull
    public final TextView preview;

    protected PostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          BaseEditorInsertBarBinding editorPanel, BaseEditorBinding bottomPanel,
                          ArticleRichRecyclerView rvList, COUIToolbar toolbar, TextView tvTitle,
                          TextView tvHints, TextView post, TextView preview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorPanel = editorPanel;
        this.bottomPanel = bottomPanel;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvHints = tvHints;
        this.post = post;
        this.preview = preview;
    }
}
