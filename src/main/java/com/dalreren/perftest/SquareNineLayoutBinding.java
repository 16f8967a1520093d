/*
 * Abstract data-binding base that holds a SquareNineView and two bindable variables, an article
 * item and an AiAssistViewModel, for a subclass to bind.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.SquareNineView;

public abstract class SquareNineLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SquareNineView squareNineView;
    /**
     * Protected so that subclasses can assign and read it.
     */
    @Bindable
    protected ArticleItemBase dataItem;
    @Bindable
    protected AiAssistViewModel viewModel;

    protected SquareNineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareNineView squareNineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.squareNineView = squareNineView;
    }
}
