/*
 * Binds the tab-and-pager layout, which has no variables. The tabs, view pager and state layout
 * are found by id and passed to the base binding together with the root ConstraintLayout. Each
 * pass only clears the dirty flag that invalidateAll sets to 0x1, so hasPendingBindings reports
 * work only until the next executeBindings.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.publisher.R;

public class TabPagerLayoutBinding extends BaseTabPagerLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // These ids fill slots 1 to 3 of the four-entry bindings array; slot 0 holds the root.
        viewIdMap.put(R.id.tabs, 1);
        viewIdMap.put(R.id.viewPager, 2);
        viewIdMap.put(R.id.state_layout, 3);
    }

    private long mDirtyFlags = -1L;

    public TabPagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private TabPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (StateLayout) bindings[3]
            , (COUITabLayout) bindings[1]
            , (COUIViewPager2) bindings[2]
            );
        // rootLayout is declared in the base class, not here, and its tag is cleared after the
        // super call.
        this.rootLayout.setTag(null);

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id as set and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
