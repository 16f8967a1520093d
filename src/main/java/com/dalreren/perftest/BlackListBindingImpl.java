/*
 * Binds a layout whose root state layout holds a refresh layout and a RecyclerView. There are no
 * variables or observables, so the only state is a dirty flag. The public constructor asks
 * mapBindings for three view slots. The private constructor hands those slots to the superclass
 * and schedules the first bind, and executeBindings then only clears the flag.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.profile.R;

public class BlackListBindingImpl extends FragmentBlackListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 and 2 are found by view id; slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.black_list, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll. A
     * value of 1 marks a pending full bind and 0 means bound.
     */
    private long mDirtyFlags = -1L;

    public BlackListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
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

    private BlackListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (com.oplus.community.common.ui.widget.StateLayout) bindings[0]
        );
        // Clears the tag mapBindings used to find the root, so the view no longer carries the
        // layout tag.
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
