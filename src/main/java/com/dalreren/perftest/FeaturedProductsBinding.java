/*
 * Binds a FeaturedProductsEntity to a header view and a RecyclerView taken from a root view array.
 * setFeaturedProducts stores the entity, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears the bits under the lock, then passes the
 * entity's header data to ComponentsBindingAdaptersKt.bindHeaderData, while the RecyclerView
 * receives no bound values. No observable fields are tracked, so only the setter and invalidateAll
 * trigger work.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsEntity;
import com.ixlalor.store.base.home.component.header.HeaderEntity;
import com.ixlalor.store.base.home.component.header.HeaderView;

public class FeaturedProductsBinding extends FeaturedProductsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 marks all bits pending until the first pass; 0x1 is a new entity, 0x2 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public FeaturedProductsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Two binding slots: the header at 0 and the recyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFeaturedProducts(@Nullable FeaturedProductsEntity entity) {
        this.mFeaturedProducts = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeaturedProductsEntity feaproEntity = mFeaturedProducts;
        HeaderEntity entityHeaderDataEntity = null;



        // Example: after setFeaturedProducts(null) the mask still matches, header data stays null,
        // and null is handed to bindHeaderData.
        if ((dirtyFlags & 0x3L) != 0) {
            // read entity.headerData
            if(feaproEntity != null) {
                entityHeaderDataEntity = feaproEntity.getHeaderData();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ComponentsBindingAdaptersKt.bindHeaderData(this.header, entityHeaderDataEntity);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR2.entity == variableId) {
            setFeaturedProducts((com.ixlalor.store.base.home.component.featuredproduct.FeaturedProductsEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private FeaturedProductsBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root[0], 0
                , (HeaderView) bindings[0]
                , (RecyclerView) bindings[1]
        );
        this.header.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Requests the first pass with bit 0x2, so the header is bound even before any entity is
        // set.
        invalidateAll();
    }

}
