/*
 * Binds the store accessory layout to a StoreAccessoryFragment. Dirty bits are 1 (the tab-height
 * observable changed), 2 (the fragment was set) and 4 (full invalidation). executeBindings reads
 * the fragment's tab-height ObservableInt, registers it as observable field 0, and applies its
 * value to the root layout. onFieldChange then routes changes to that field back into bit 1. Fonts
 * on the two text views are set only when bit 4 is present.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.mall.store.R;
import com.ixlalor.mall.store.fragment.StoreAccessoryFragment;
import com.ixlalor.store.font.OnePlusFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreAccessoryBinding extends StoreAccessoryBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These three views have ids but no binding expressions, so mapBindings finds them by id
        // and places them at indices 4 to 6 of the 7-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    private long mDirtyFlags = -1L;

    public StoreAccessoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private boolean onObservableChanged(ObservableInt observableInt, int propertyId) {
        // Only this property id marks bit 1 and reports true; any other id returns false and
        // leaves the flags unchanged.
        if (propertyId == StoreBindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags = (long) (this.mDirtyFlags | (long) 1L);
                return true;
            }
        }
        return false;
    }

    public void setFragment(@Nullable StoreAccessoryFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags = (long) (mDirtyFlags | (long) 2L);
        }
        notifyPropertyChanged(StoreBindingIds.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StoreAccessoryFragment fragment = this.fragment;
        int fragmentTabHeightGet = 0;
        // Mask 7 means any of the three bits triggers rereading the tab height.
        long dirtyFlagsAndCst = dirtyFlags & 7L;
        ObservableInt fragmentTabHeight = null;
        if (dirtyFlagsAndCst != 0L) {
            if (fragment != null) {
                fragmentTabHeight = fragment.getTabHeight();
            }

            // Runs even when fragmentTabHeight is null, so switching or clearing the fragment
            // updates which observable field 0 tracks.
            this.updateRegistration(0, fragmentTabHeight);
            if (fragmentTabHeight != null) {
                // With no fragment or no observable, the height stays 0.
                fragmentTabHeightGet = fragmentTabHeight.get();
            }
        }

        if (dirtyFlagsAndCst != 0L) {
            // Only the height argument is supplied; the other layout parameters are passed as
            // null.
            LayoutBindingAdapters.bindLayout(this.rootLayout, null, fragmentTabHeightGet, null, null);
        }

        if ((dirtyFlags & 4L) != 0L) {
            FontHelper.setFont(this.filterTextView, OnePlusFont.SANS_TEXT_LIGHT_300);
            FontHelper.setFont(this.sortTextView, OnePlusFont.SANS_TEXT_LIGHT_300);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 1 and 2 are cleared; the next bind still reruns
            // everything, because mask 7 includes 4.
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // Field 0 is the only registered observable, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }

        return onObservableChanged((ObservableInt) object, i);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (StoreBindingIds.fragment == variableId) {
            this.setFragment((StoreAccessoryFragment) variable);
            return true;
        }

        return false;
    }

    private StoreAccessoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 observable field and casts binding slots 0 to 6 into the base class's views
        // in its parameter order.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[4], (LinearLayout) bindings[0], (RecyclerView) bindings[6], (SmartRefreshLayout) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.filterTextView.setTag(null);
        this.sortTextView.setTag(null);
        super.setRootTag(root);
        invalidateAll();
    }
}
