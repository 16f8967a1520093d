/*
 * Abstract data-binding base for a comment layout. It holds the EmoticonSpanTextView contentView
 * and two bindable variables, aiAssistViewModel and item, which a subclass sets and binds.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.EmoticonSpanTextView;

public abstract class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final EmoticonSpanTextView contentView;

    /**
     * No setters exist here; both variables are left for a subclass to write.
     */
    @Bindable
    protected AiAssistViewModel aiAssistViewModel;

    @Bindable
    protected ArticleItemBase item;

    protected ItemCommentBinding(Object component, View root, int localFieldCount, EmoticonSpanTextView contentView) {
        super(component, root, localFieldCount);
        this.contentView = contentView;
    }
}
