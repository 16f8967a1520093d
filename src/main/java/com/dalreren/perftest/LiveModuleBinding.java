/*
 * A data binding for a layout with a single LiveModuleView and no id table; mapBindings places the
 * view in slot 0 of a one-element array. The constructor clears that view's tag and calls
 * invalidateAll, which sets bit 1 and requests a rebind. executeBindings has nothing to apply and
 * only clears the flags under the lock. setVariable accepts any id without storing it.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.live.LiveModuleView;

public class LiveModuleBinding extends LiveModuleBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so a binding pass is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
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

    public LiveModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 matches the single slot that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LiveModuleBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (LiveModuleView) objects[0]);
        liveModuleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
