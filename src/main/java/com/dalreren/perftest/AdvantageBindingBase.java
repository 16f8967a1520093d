/*
 * Abstract data binding base with no view fields; it only forwards its constructor arguments to
 * ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AdvantageBindingBase extends ViewDataBinding {
    protected AdvantageBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
