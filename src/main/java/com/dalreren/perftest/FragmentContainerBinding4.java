/*
 * Declares a data-binding base whose layout holds a single FragmentContainerView, exposed as
 * fragmentContainer. It has no bindable variables, and the constructor only forwards the standard
 * binding arguments and stores the view.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding4 extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding4(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, localFieldCount);
        this.fragmentContainer = fragmentContainerView;
    }
}
