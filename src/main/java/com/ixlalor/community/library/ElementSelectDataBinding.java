/*
 * Abstract binding for the select row; it forwards the binding component, the root view and the
 * observable-slot count to ViewDataBinding.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.widget.spinner.NiceSpinner;

public abstract class ElementSelectDataBinding extends ViewDataBinding {

    protected ElementSelectDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NiceSpinner spinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
