/*
 * Holds a checkbox and a label for a checkbox element layout, plus the bindable element and
 * handler that a concrete binding reads to set the checked state and the text.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.CheckboxElement;
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler;

public abstract class ElementCheckboxDataBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Bindable
    protected CheckboxElement mElement;
    @Bindable
    protected FeedbackElementHandler mHandler;

    /**
     * Stores the views the subclass found; _localFieldCount is the number of observable fields the
     * subclass watches.
     */
    protected ElementCheckboxDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }
    /**
     * The implementation stores the element and schedules a view update.
     */
    public abstract void setElement(@Nullable CheckboxElement Element);
    @Nullable
    public FeedbackElementHandler getHandler() {
        return mHandler;
    }
}
