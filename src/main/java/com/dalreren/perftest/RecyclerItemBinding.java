/*
 * Binds a single RecyclerView to an explore-tabs state and a threads view model. The two setters
 * each store their value, mark a dirty bit and request a rebind, and executeBindings passes both
 * values to one binding adapter whenever any bit is set. No observable fields are registered, so
 * changes inside those objects do not trigger a rebind by themselves.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemBinding extends RecyclerItemBindingBase {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bits: 0x1 data, 0x2 state, 0x4 full invalidation; -1 keeps every bit set until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RecyclerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThreadsViewModel threadsViewModel = this.data;
        ExploreTabsState tabsState = this.state;
        // Mask 7 covers all three bits, so any change rebinds the list with both current values,
        // either of which may be null.
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.bindExploreTabs(this.recyclerView, tabsState, threadsViewModel);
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Variable ids reuse BR5.handler for the view model and BR5.item for the tabs state, and
        // the setters notify with those same ids, so the two mappings must change together.
        if (BR5.handler == variableId) {
            this.setData((ThreadsViewModel) object);
            return true;
        } else {
            boolean isState = BR5.item == variableId;
            if (isState) {
                this.setState((ExploreTabsState) object);
                return true;
            }
            return false;
        }
    }

    public void setState(@Nullable ExploreTabsState tabsState) {
        this.state = tabsState;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR5.item);
        super.requestRebind();
    }

    public void setData(@Nullable ThreadsViewModel threadsViewModel) {
        this.data = threadsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR5.handler);
        super.requestRebind();
    }
}
