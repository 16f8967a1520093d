/*
 * Base data binding for a layout that holds one FrameLayout; the constructor forwards the
 * component, root and field count, then keeps frameContainer.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding3 extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    protected FrameLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

}
