/*
 * Abstract binding for the divider row. The view passed in becomes the public divider field and,
 * in the concrete binding, is also the layout's root.
 */
package com.ixlalor.community.library;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ElementSplitLineDataBinding extends ViewDataBinding {
    @NonNull
    public final View divider;


    protected ElementSplitLineDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
