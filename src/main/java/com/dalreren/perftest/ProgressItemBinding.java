/*
 * Data-binding base for a layout holding a linear container, a circular progress bar and a text
 * label. Subclasses supply the three views to the constructor, which passes the binding component,
 * root and local field count to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ProgressItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final TextView label;

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, CircularProgressBar progressBar, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.label = label;
    }
}
