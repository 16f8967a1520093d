/*
 * Abstract data-binding base for a layout with one TextView and a bindable AiAssistViewModel; a
 * subclass supplies the view and binds the model.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CommentHiddenBindingBase extends ViewDataBinding {
    @Bindable
    protected AiAssistViewModel viewModel;
    @NonNull
    public final TextView textView;

    protected CommentHiddenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
