/*
 * Binds a layout whose only bound view is a root FrameLayout exposed as listContainer. It declares
 * no variables and no observable fields, so a binding pass only clears the dirty state.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCircleJoinedAllListBinding extends CircleJoinedAllListBindingBase {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll and the first pass have run.
     */
    private long mDirtyFlags = -1L;

    public ActivityCircleJoinedAllListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view slot from the root with no included layouts and no id lookups, so
        // bindings[0] is the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityCircleJoinedAllListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        this.listContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist here, so a pass only resets the flags that hasPendingBindings
            // reads.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true for any variable id without storing the object.
        boolean handled = true;
        return handled;
    }
}
