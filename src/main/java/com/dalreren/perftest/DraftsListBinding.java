/*
 * Binds the drafts list layout, which has no variables. mapBindings fills a six-slot array from
 * the root and the ids in VIEW_IDS; slot 0 becomes the root LinearLayout and slots 1 to 5 go to
 * the superclass. A single dirty flag drives the rebind cycle: invalidateAll sets it and requests
 * a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.profile.R;

public class DraftsListBinding extends ListScreenBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Each value is a slot index in the bindings array; indices 1 to 5 must match the casts in
        // the private constructor, e.g. slot 1 is cast to the toolbar and slot 5 to the list.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.tv_drafts_header, 2);
        VIEW_IDS.put(R.id.state_layout, 3);
        VIEW_IDS.put(R.id.refreshLayout, 4);
        VIEW_IDS.put(R.id.list, 5);
    };
    @NonNull
    private final android.widget.LinearLayout mRootView;
    /**
     * Starts at -1 so every bit is set and bindings count as pending until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    public DraftsListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the slot count: the root at index 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private DraftsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.community.common.ui.widget.OrbitRecyclerview) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.oplus.community.common.ui.widget.StateLayout) bindings[3]
            , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
