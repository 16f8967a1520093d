/*
 * Data-binding class for a layout with one bound CarouselView and no variables or observable
 * fields, so running the bindings only clears the dirty flag. The constructor maps one view from
 * the root, clears that view's tag, tags the root and marks everything dirty, which requests a
 * rebind. setVariable accepts every variable id by returning true, and onFieldChange always
 * reports no change.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.carousel.CarouselView;

public class CarouselViewBinding extends CarouselViewBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (every bit set) and invalidateAll sets it to 1; any non-zero value makes
     * hasPendingBindings true until executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public CarouselViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
    }

    private CarouselViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CarouselView) bindings[0]);
        this.carouselView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
