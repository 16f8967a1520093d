/*
 * Data binding for a layout whose only mapped view is a PadSingleProductView. It holds no
 * variables, so executeBindings only clears the dirty flag. The constructor maps the view, clears
 * its tag, attaches the binding to the root and calls invalidateAll. After that,
 * hasPendingBindings reports true until executeBindings resets the flag to 0.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.singleproduct.PadSingleProductView;

public class PadSingleProductBinding extends PadSingleProductViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    @NonNull
    private final PadSingleProductView productView;

    public PadSingleProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings is asked for 1 view, and index 0 holds the PadSingleProductView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, so nothing is stored and no rebind is
        // requested.
        return true;
    }

    private PadSingleProductBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0);
        this.productView = (PadSingleProductView) objArr[0];
        this.productView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
