/*
 * Binds a layout with one bound view (rootView) and three variables. setVariable routes
 * stateHolder, count and presenter to setters that store them in superclass fields.
 * executeBindings writes no view properties and only resets the dirty flags. As a result,
 * hasPendingBindings is true from construction until the first binding pass.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewModelBinding extends ViewModelBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewModelBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // One slot: bindings[0] is the view handed to the superclass as rootView, whose tag is
        // then cleared.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }
    private ViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
        );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full invalidation; any non-zero value keeps hasPendingBindings
                // true.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the three handled, leaving state unchanged. A value
        // of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (CommonBR.stateHolder == variableId) {
            setStateHolder((com.dalreren.perftest.StateHolder) variable);
        }
        else if (CommonBR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (CommonBR.presenter == variableId) {
            setPresenter((com.dalreren.perftest.CircleTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStateHolder(@Nullable com.dalreren.perftest.StateHolder StateHolder) {
        this.stateHolder = StateHolder;
    }
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
    }
    public void setPresenter(@Nullable com.dalreren.perftest.CircleTab Presenter) {
        this.presenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock is the whole pass; a later invalidateAll sets the bit
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
