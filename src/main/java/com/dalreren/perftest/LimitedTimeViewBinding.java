/*
 * Binds a layout whose only view is a LimitedTimeView, which is also the root. There are no
 * variables, so binding reduces to a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.limitedtime.LimitedTimeView;

public class LimitedTimeViewBinding extends LimitedTimeViewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1, so the binding stays pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public LimitedTimeViewBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includedLayouts, viewsWithIds));
    }

    private LimitedTimeViewBinding(DataBindingComponent component, View view, Object[] binds) {
        super(component, view, 0, (LimitedTimeView) binds[0]);
        // The single mapped slot is the root itself. Its layout tag is cleared before setRootTag
        // attaches this binding to the view.
        this.limitedTimeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        return variableSet;
    }
}
