/*
 * Generated binding for a layout whose root is a single plain View with no bound expressions. It
 * accepts two variables, an item model under BR4.bean and a handler under BR4.handler, but only
 * stores them. executeBindings therefore has nothing to push and only clears the dirty flags.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBindingImpl extends PollHeaderSpaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View mboundView0;

    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the value without raising a dirty bit or requesting a rebind, so this call does not
     * lead to a binding pass.
     */
    public void setItemModel(@Nullable ArticleItemBase itemModel) {
        this.itemModel = itemModel;
    }

    public void setHandler(@Nullable AiAssistViewModel handler) {
        this.handler = handler;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit. It only makes hasPendingBindings report true until
            // the next executeBindings clears it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for unknown ids. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR4.bean == variableId) {
            setItemModel((ArticleItemBase) variable);
        }
        else if (BR4.handler == variableId) {
            setHandler((AiAssistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
