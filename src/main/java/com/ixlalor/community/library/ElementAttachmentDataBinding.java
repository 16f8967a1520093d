/*
 * Holds the views of an attachment element layout, namely a label and a RecyclerView of
 * attachments, together with the bindable handler and element that a concrete binding reads to
 * fill them.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.AttachmentElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public abstract class ElementAttachmentDataBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView attachmentList;
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Bindable
    protected FeedbackElementHandler mHandler;
    @Bindable
    protected AttachmentElement mElement;

    /**
     * Stores the views the subclass found; _localFieldCount tells the base class how many
     * observable fields the subclass may watch.
     */
    protected ElementAttachmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView attachmentList
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentList = attachmentList;
        this.label = label;
    }
    /**
     * The implementation stores the element and flags the views for a refresh.
     */
    public abstract void setElement(@Nullable AttachmentElement Element);
    @Nullable
    public FeedbackElementHandler getHandler() {
        return mHandler;
    }
}
