/*
 * Abstract data-binding base for a layout with one AppCompatTextView; the constructor hands the
 * binding setup to ViewDataBinding and keeps the text view in a public final field.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;

    protected AbstractTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
