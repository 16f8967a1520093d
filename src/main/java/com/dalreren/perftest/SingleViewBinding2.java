/*
 * Binding for a layout with one slot and no variables: nothing is ever written to a view, so bind
 * passes just clear dirtyFlags, while invalidateAll sets 0x1 and requests a rebind.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding2 extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;

    private long dirtyFlags = -1L;
    @NonNull
    private final View contentView;

    public SingleViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no included layouts or view ids, so mapBindings only finds the tagged root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, returning true.
        return true;
    }
    private SingleViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root view, whose binding tag is cleared before setRootTag links the root
        // to this binding.
        this.contentView = (android.view.View) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
