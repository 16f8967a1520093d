/*
 * Abstract data-binding base exposing a non-null SquareNineView grid and two protected bindable
 * values, an ArticleItemBase viewModel and an AiAssistViewModel loadState. No setters are declared
 * here, so only subclasses assign those values.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.SquareNineView;

public abstract class SquareImageBinding extends ViewDataBinding {

    @Bindable
    protected ArticleItemBase viewModel;

    @NonNull
    public final SquareNineView imageGrid;

    @Bindable
    protected AiAssistViewModel loadState;

    protected SquareImageBinding(
        Object _bindingComponent, View _root, int _localFieldCount, SquareNineView imageGrid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGrid = imageGrid;
    }

}
