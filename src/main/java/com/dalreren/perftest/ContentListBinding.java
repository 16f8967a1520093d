/*
 * Data binding for a layout whose root, a state layout in slot 0, contains a RecyclerView found by
 * id in slot 1. It declares no variables. The dirty flag only tracks whether a rebind is pending,
 * and executeBindings clears it without writing to any view.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentListBinding extends ListContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // This must run before any instance is built, because the constructor hands this table to
        // mapBindings. A static initializer guarantees that order.
        sViewsWithIds.put(com.oplus.community.profile.R.id.rvContent, 1);
    }

    public ContentListBinding(@Nullable androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots are mapped: slot 0 holds the tagged root and slot 1 holds the RecyclerView
        // found by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ContentListBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (com.oplus.community.common.ui.widget.StateLayout) bindings[0]);
        // Only the root state layout carries a binding tag, so it is the only view whose tag is
        // cleared.
        this.stateLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses. Any non-zero value means a rebind is pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, even though nothing is stored. A caller therefore cannot use
        // the result to find out whether the id is known.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag so hasPendingBindings turns false. There are no views to update.
            this.mDirtyFlags = 0L;
        }
    }
}
