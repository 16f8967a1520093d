/*
 * Declares the views and bindable variables for the feedback-type element layout: a TextView and a
 * NiceSpinner, bound to a FeedbackTypeElement and a FeedbackElementHandler.
 * ElementFeedbackTypeDataBindingImpl fills the view fields through the constructor and implements
 * the binding logic.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.FeedbackTypeElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import com.ixlalor.community.library.feedback.widget.spinner.NiceSpinner;

public abstract class ElementFeedbackTypeDataBinding extends ViewDataBinding {

    @Bindable
    protected FeedbackElementHandler mHandler;
        @NonNull
        public final TextView mTextView;
        @NonNull
        public final NiceSpinner mSpinner;

    @Bindable
    protected FeedbackTypeElement mElement;
        /**
         * _localFieldCount is handed to ViewDataBinding and sets how many observables the subclass
         * may register.
         */
        protected ElementFeedbackTypeDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView
            , NiceSpinner spinner
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextView = textView;;
        this.mSpinner = spinner;;
    }

    /**
     * Returns whatever setHandler last stored, or null if none was set.
     */
    public @Nullable FeedbackElementHandler getHandler() {
        return mHandler;
    }

}
