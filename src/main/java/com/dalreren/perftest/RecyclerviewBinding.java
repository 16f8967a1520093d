/*
 * Concrete data binding for a layout whose only bound view is an OrbitRecyclerview and which
 * declares no variables or observable fields. The public constructor maps the root's views into an
 * array, the private one hands the recycler view to the base class, clears its tag and marks
 * everything dirty. executeBindings then only resets the dirty flag, as there are no expressions
 * to evaluate.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.widget.OrbitRecyclerview;

public class RecyclerviewBinding extends RecyclerviewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts with all bits set so bindings count as pending before the constructor's invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    public RecyclerviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings to find 1 bound view, with no included layouts and no extra id table;
        // bindings[0] is the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    private RecyclerviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (OrbitRecyclerview) bindings[0]
        );

        // Clears the tag the layout used to mark this view for binding once the view has been
        // found.
        recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Set under the same lock that hasPendingBindings and invalidateAll use, so a
            // concurrent check never sees a half-done update.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Called outside the lock; it schedules a later executeBindings pass, which clears the
        // flag again.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever requires a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, since the layout has no variable to store
        // it in.
        boolean variableSet = true;
        return variableSet;
    }
}
