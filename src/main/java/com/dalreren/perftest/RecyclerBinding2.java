/*
 * Binds a layout whose only mapped view is a RecyclerView at slot 0 of the root mapping. Nothing
 * is bound to it: executeBindings just clears the dirty flags under the instance lock, so after
 * one rebind hasPendingBindings reports false.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding class of a layout whose root view is {@link RecyclerView}.
 */
public class RecyclerBinding2 extends PadSingleProductLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts at -1, every bit set, so the binding reports pending work until executeBindings has
     * run.
     */
    private long mDirtyFlags = -1;

    public RecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot mapping is requested, and the private constructor casts index 0 to
        // RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private RecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // The recycler view's tag is cleared once the view is held in a field.
        this.recyclerView.setTag(null);

        setRootTag(root);
        // Sets bit 0x1 and requests a rebind; with nothing to apply, the pass only brings the
        // flags back to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is taken under the same lock as the writes in invalidateAll and
            // executeBindings.
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is touched; zeroing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
