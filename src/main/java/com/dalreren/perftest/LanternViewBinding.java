/*
 * Concrete binding for a layout whose only mapped view is a LanternView, with no variables and no
 * observable fields. Construction maps one view, stores it through the LanternBinding constructor,
 * marks everything dirty and requests a rebind. executeBindings then only clears the dirty flag.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.lantern.LanternView;

public class LanternViewBinding extends LanternBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * A nonzero value means a rebind is pending; during construction invalidateAll replaces the
     * initial -1 with 1.
     */
    private long mDirtyFlags = -1L;

    public LanternViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LanternViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.ixlalor.store.base.home.component.lantern.LanternView) bindings[0]);
        // Clears the tag that view mapping read, before setRootTag attaches this binding to the
        // root.
        this.lanternView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on variables, so executing bindings only resets the flag that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
