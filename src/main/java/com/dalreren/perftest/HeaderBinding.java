package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.header.HeaderEntity;
import com.ixlalor.store.base.home.component.header.HeaderView;
import com.ixlalor.store.base.home.component.widget.InterceptRecyclerView;

/**
 * Binds a header view to the entity of a HeaderViewModel, tracking pending work in a bit mask.
 */
public class HeaderBinding extends HeaderBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * Starts with all bits set so the first executeBindings always runs.
     */
    private long dirtyFlags = -1;

    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2,
            INCLUDED_LAYOUTS, VIEW_IDS));
    }

    @Override
    public void setViewModel(@Nullable HeaderViewModel viewModel) {
        this.viewModel = viewModel;
        // Flag updates are locked because bindings may be requested and executed on different
        // threads.
        synchronized (this) {
            // Bit 1 marks the view model as changed.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so changes made during binding trigger
        // another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderViewModel headerViewModel = this.viewModel;
        HeaderEntity entity = null;
        // Mask 3 covers bit 1 (view model set) and bit 2 (invalidateAll); either one rebinds.
        if ((dirtyFlags & 3) != 0) {

            // A null view model binds a null entity to the header.
            if (headerViewModel != null) {
                entity = headerViewModel.getEntity();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            HeaderBinder.bind(this.headerView, entity);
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
            // Bit 2 forces a full rebind without marking the view model as changed.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than viewModel so the caller knows the variable was not
        // taken.
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((HeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Two bound views are pulled from the mapped bindings: index 1 is the recycler view, index 0
     * the header.
     */
    private HeaderBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (com.ixlalor.store.base.home.component.widget.InterceptRecyclerView) bindings[1]
            , (com.ixlalor.store.base.home.component.header.HeaderView) bindings[0]
        );
        // Tags are cleared so the binding tags left by the layout are not mistaken for app data.
        this.recyclerView.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once the views are set up.
        invalidateAll();
    }

}
