/*
 * Binds a trending row's image and title from item and sends a click on the root layout to the
 * view model with the row index. Setters record which variable changed as a bit in dirtyFlags and
 * request a rebind; executeBindings takes and clears the bits and updates only the views that
 * depend on them. Index and view model are read only at click time, so setting them (bits 1 and 2)
 * updates no view.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.search.ui.viewmodels.TrendingViewModel;

public class TrendingItemBinding extends TrendingItemBindingBase implements ClickListenerFactory2.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray SPARSE_INT_IDS;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener clickListener;

    private TrendingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2])
        ;
        // invalidateAll below overwrites this with the full-rebind bit 8 before the first pass.
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // Gets this binding as its callback and source id 1; it is attached to the root layout
        // only on a full rebind.
        this.clickListener = new ClickListenerFactory2(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Fields are read when the click happens, so a null item or index is passed on unchanged;
        // only a missing view model skips the call.
        final Integer viewModelIndex = this.index;
        final TrendingViewModel viewModel = this.viewModel;
        final RecentEvent itemVal = this.item;
        if (viewModel != null) {
            viewModel.onEventClick(itemVal, viewModelIndex);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Taking and clearing the bits under the lock lets setters that run during this pass mark
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.String itemImage = null;
        java.lang.String itemTitle = null;
        RecentEvent item = this.item;
        // Mask 12 is item (4) or full rebind (8); for example setItem alone leaves 4, and 4 & 12 =
        // 4, so image and title rebind, with nulls when item is null.
        if ((dirtyFlags & 12L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();
                itemImage = item.getImage();
            }
            BindingAdapters2.bindImageUrl(this.imageView, itemImage, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 8L) != 0) {
            this.mboundView0.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * No observables are registered (0 is passed to the base), so no field change marks a bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        INCLUDED_LAYOUTS = null;
        SPARSE_INT_IDS = null;
    }

    public TrendingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: 0 root layout, 1 image, 2 title, matching the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, SPARSE_INT_IDS));
    }
    @Override
    public void setItem(@Nullable RecentEvent Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.index = Index;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TrendingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns false when the id matches none of index, viewModel or item, leaving every field
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.index == variableId) {
            setIndex((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TrendingViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((RecentEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
