/*
 * Binds a GoodsShelfData's header to the header view through
 * ComponentsBindingAdaptersKt.bindHeaderData, using dirty bits where 0x1 marks a new data object
 * and 0x2 a full invalidation. Setters and invalidateAll set bits under the instance lock and
 * request a rebind. executeBindings later takes and clears the bits and pushes the header. The
 * recycler view is tagged and exposed but not bound here.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.store.base.home.component.header.HeaderEntity;
import com.ixlalor.store.base.home.component.header.HeaderView;

public class GoodsShelfLayoutBinding extends GoodsShelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public GoodsShelfLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Asks mapBindings for two views from the roots; index 0 is cast to the header view and
        // index 1 to the recycler view below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private GoodsShelfLayoutBinding(DataBindingComponent bindingComponent, View[] root0, Object[] bindings) {
        super(bindingComponent, root0[0], 0
            , (HeaderView) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.headerView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, replacing the constructor's all-bits -1 with just the
        // invalidation bit.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.item is accepted; any other id returns false and leaves state untouched.
        if (BR.item == variableId) {
            setData((GoodsShelfData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable GoodsShelfData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setData racing with binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsShelfData data = this.mData;
        HeaderEntity dataHeader = null;

        // Either bit triggers the header update; right after construction the flags are 0x2, so
        // the header is bound with null until setData is called.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getHeader()
                    dataHeader = data.getHeader();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ComponentsBindingAdaptersKt.bindHeaderData(this.headerView, dataHeader);
        }
    }
/* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
