/*
 * Declares the bound TextView and the FillPromptElement variable for the fill-prompt layout.
 * ElementFillPromptDataBindingImpl supplies the views and implements setElement.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.FillPromptElement;

public abstract class ElementFillPromptDataBinding extends ViewDataBinding {

        @NonNull
        public final TextView mTextView;

    @Bindable
    protected FillPromptElement mElement;
        protected ElementFillPromptDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView
            , TextView tvTipsPrefix
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextView = textView;;
    }

    /**
     * The implementation stores the element, marks it dirty and requests a rebind.
     */
    public abstract void setElement(@Nullable com.ixlalor.community.library.feedback.entity.elements.FillPromptElement Element);

}
