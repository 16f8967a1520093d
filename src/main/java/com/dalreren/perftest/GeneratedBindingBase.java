/*
 * Gives bindings a common abstract parent that passes its three constructor arguments straight to
 * ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GeneratedBindingBase extends ViewDataBinding {

    protected GeneratedBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
