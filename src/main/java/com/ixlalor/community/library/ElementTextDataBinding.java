/*
 * Declares the binding holder for a single-TextView text element. It exposes the bound TextView
 * and the @Bindable TextElement, which the generated subclass assigns through its setElement and
 * then renders into that view.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.TextElement;

public abstract class ElementTextDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @Bindable
    protected TextElement element;

    protected ElementTextDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
