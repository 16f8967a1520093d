/*
 * Declares the views and bindable variables for the text-input element layout: a root
 * ConstraintLayout, a ScrollEditText, a title TextView and a counter TextView, bound to an
 * InputTextElement and a FeedbackElementHandler. The constructor only stores the views it is
 * given, in parameter order, and hands the local field count to ViewDataBinding.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.InputTextElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;
import net.ixlalor.forums.ui.widget.ScrollEditText;

public abstract class ElementInputTextDataBinding extends ViewDataBinding {

        @NonNull
        public final ConstraintLayout mRootLayout;
        @NonNull
        public final ScrollEditText mEditText;
        @NonNull
        public final TextView mTvTitle;
        @NonNull
        public final TextView mTvCounter;

    @Bindable
    protected InputTextElement mElement;
    @Bindable
    protected FeedbackElementHandler mHandler;
        protected ElementInputTextDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintLayout
            , ScrollEditText editText
            , TextView tvTitle
            , TextView tvCounter
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = constraintLayout;;
        this.mEditText = editText;;
        this.mTvTitle = tvTitle;;
        this.mTvCounter = tvCounter;;
    }

    /**
     * Returns the handler last stored in mHandler, or null if none was stored.
     */
    public @Nullable FeedbackElementHandler getHandler() {
        return mHandler;
    }

}
