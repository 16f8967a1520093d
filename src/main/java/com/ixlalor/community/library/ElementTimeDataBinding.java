/*
 * Declares the binding holder for a time input row: three TextViews for the input, a hint and a
 * label, plus a @Bindable TimeElement and handler. Subclasses must implement setElement. The
 * handler is readable through getHandler and is written only by the subclass.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.TimeElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

abstract public class ElementTimeDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeInput;
    @NonNull
    public final TextView timeHintView;
    @NonNull
    public final TextView timeLabelView;
    @Bindable
    protected TimeElement element;
    @Bindable
    protected FeedbackElementHandler handler;

    /**
     * The TextViews arrive in the order input, hint, label; the generated subclass fills them from
     * binding slots 3, 2 and 1.
     */
    protected ElementTimeDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView timeInput
        , TextView timeHintView
        , TextView timeLabelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeInput = timeInput;
        this.timeHintView = timeHintView;
        this.timeLabelView = timeLabelView;
    }

    abstract public void setElement(@Nullable TimeElement Element);
    @Nullable
    public FeedbackElementHandler getHandler() {
        return handler;
    }
}
