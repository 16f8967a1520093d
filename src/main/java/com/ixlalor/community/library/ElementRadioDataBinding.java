/*
 * Abstract binding for the radio question row. It exposes the RadioGroup and the title TextView,
 * holds the element and handler variables, and leaves setElement to the concrete binding.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.RadioElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public abstract class ElementRadioDataBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView textView;
    @Bindable
    protected RadioElement element;
    @Bindable
    protected FeedbackElementHandler handler;


    protected ElementRadioDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.textView = textView;
    }

    /**
     * Returns the handler last stored by the concrete binding's setter, or null before one is set.
     */
    @Nullable
    public FeedbackElementHandler getHandler() { return handler; }
    /**
     * Declared here so callers holding this type can set the element without knowing the concrete
     * class.
     */
    public abstract void setElement(@Nullable RadioElement Element);

}
