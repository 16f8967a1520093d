/*
 * Binds a layout made of a single StoreTradeInView that has no variables, so binding only tracks a
 * dirty flag. mapBindings returns one slot, the root view. The private constructor hands that view
 * to the superclass and then requests the first bind.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StoreTradeInViewBindingImpl extends StoreTradeInViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Non-zero means a bind is pending. The initial -1 lasts until invalidateAll sets 1, and
     * executeBindings resets the value to 0.
     */
    private long mDirtyFlags = -1L;

    public StoreTradeInViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private StoreTradeInViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ixlalor.store.base.home.component.tradeinstore.StoreTradeInView) bindings[0]);
        // Clears the tag mapBindings used to find the root view, so the view stops carrying the
        // layout tag.
        this.binding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
