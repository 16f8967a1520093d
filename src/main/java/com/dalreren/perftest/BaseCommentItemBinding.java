package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.EmoticonSpanTextView;

/**
 * Base binding of a comment's text row on the comment detail page (layout layout_comment_detail_item_text),
 * in the form of the data-binding compiler's base classes: the text, the label shown instead of a
 * deleted comment's text, the included quote group, and the row's item and handler variables.
 */
public abstract class BaseCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final EmoticonSpanTextView contentText;
    @NonNull
    public final AppCompatTextView quoteLabel;
    @NonNull
    public final QuoteBinding quoteBinding;
    @Bindable
    protected ArticleItemBase commentViewModel;
    @Bindable
    protected AiAssistViewModel articleViewModel;

    protected BaseCommentItemBinding(Object bindingComponent, View root, int localFieldCount,
            EmoticonSpanTextView contentText, AppCompatTextView quoteLabel, QuoteBinding quoteBinding) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.quoteLabel = quoteLabel;
        this.quoteBinding = quoteBinding;
    }

    public abstract void setCommentViewModel(@Nullable ArticleItemBase commentViewModel);

    public abstract void setArticleViewModel(@Nullable AiAssistViewModel articleViewModel);

    @Nullable
    public ArticleItemBase getCommentViewModel() {
        return commentViewModel;
    }

    @Nullable
    public AiAssistViewModel getArticleViewModel() {
        return articleViewModel;
    }
}
