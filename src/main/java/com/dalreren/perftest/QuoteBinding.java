package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base binding of the quote group that the comment input includes (layout layout_quote_group):
 * the quoted content, its lifecycle owner and the handler whose removeQuote its close button calls.
 */
public abstract class QuoteBinding extends ViewDataBinding {
    @Bindable
    protected PostDetail viewModel;
    @Bindable
    protected LifecycleOwner owner;
    @Bindable
    protected AttachmentState handler;

    protected QuoteBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable PostDetail viewModel);

    public abstract void setOwner(@Nullable LifecycleOwner owner);

    public abstract void setHandler(@Nullable AttachmentState handler);
}
