/*
 * Data binding that pushes a CommentEntity's header into the header view inherited from
 * HeaderBindingBase. Setting the view model or calling invalidateAll marks a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes the flags and zeroes them under the lock, then
 * calls bindHeaderData only when either bit is set. The recycler view is tagged but never bound
 * here.
 */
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

public class CommentLayoutBinding extends HeaderBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: view model, bit 1: full rebind
    private long dirtyFlags = -1;

    public CommentLayoutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        // mapBindings collects 2 views, which the private constructor reads as the header view at
        // index 0 and the recycler view at index 1.
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 2, sIncludes, sViewsWithIds));
    }

    private CommentLayoutBinding(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] objArr) {
        super(dataBindingComponent, viewArr[0], 0, (HeaderView) objArr[0], (InterceptRecyclerView) objArr[1]);
        this.headerView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(viewArr);
        invalidateAll();
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR2.viewModel == i) {
            setViewModel((CommentEntity) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CommentEntity commentEntity) {
        this.viewModel = commentEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != ((long) 0)) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the full-rebind bit (2) and drops any pending view-model bit, which is
            // harmless because mask 3 in executeBindings covers both.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentEntity commentEntity = this.viewModel;
        // Mask 3 tests both bits. For example, after invalidateAll dirtyFlags is 2, and 2 & 3 = 2,
        // so the header is bound even when no view model was set, and it receives null.
        long j2 = j & 3;
        HeaderEntity header = (j2 != 0 ? commentEntity != null ? commentEntity.getHeader() : null : null);
        if (j2 != 0) {
            ComponentsBindingAdaptersKt.bindHeaderData(this.headerView, header);
        }
    }
}
