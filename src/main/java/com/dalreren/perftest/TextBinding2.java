/*
 * An abstract data-binding base that holds an AppCompatTextView. The view is supplied by a
 * subclass constructor and exposed as a final field.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;

    protected TextBinding2(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        textView = appCompatTextView;
    }
}
