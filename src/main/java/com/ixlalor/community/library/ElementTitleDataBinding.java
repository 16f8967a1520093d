/*
 * Declares the binding holder for a title element: one TextView, titleText, and the @Bindable
 * TitleElement that the generated subclass assigns and renders into it.
 */
package com.ixlalor.community.library;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.TitleElement;

abstract public class ElementTitleDataBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    /**
     * Assigned only through the subclass's setElement, which also marks the binding dirty and
     * schedules a rebind.
     */
    @Bindable
    protected TitleElement element;

    protected ElementTitleDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
