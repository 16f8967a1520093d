/*
 * Abstract binding for the privacy-policy row. It exposes the agreement CheckBox and the policy
 * TextView, and holds the element and handler variables that the concrete binding sets and reads
 * when binding.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.PrivacyPolicyElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public abstract class ElementPrivacyPolicyDataBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView textView;
    @Bindable
    protected PrivacyPolicyElement element;
    @Bindable
    protected FeedbackElementHandler handler;


    protected ElementPrivacyPolicyDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.textView = textView;
    }

    /**
     * Returns the handler last stored by the concrete binding's setter, or null before one is set.
     */
    @Nullable
    public FeedbackElementHandler getHandler() { return handler; }

}
