/*
 * Binds a frame layout holding a state layout, a refresh layout, a list and an included sort-label
 * layout, and forwards two variables, a view model and a sort bean, into the included binding.
 * Setters record a bit in mDirtyFlags (2 for the view model, 4 for the bean), invalidateAll sets
 * 8, and a change reported by the included binding sets 1. executeBindings copies and clears the
 * mask, pushes only the variables whose bits call for it, then runs the included binding's own
 * pending work. hasPendingBindings, invalidateAll and setLifecycleOwner also reach into the
 * included binding so the two stay in step.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.oplus.community.circle.R;
import com.oplus.community.circle.ui.widget.HomeRecyclerView;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSortBinding extends ThreadsSortBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // One included layout sits under the root (index 0) and is stored in slot 1; the size 5
        // matches the array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_circle_sort_label_item"}, new int[]{1}, new int[]{com.oplus.community.common.ui.R.layout.layout_circle_sort_label_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 must match the casts in the private constructor.
        sViewsWithIds.put(R.id.state_layout, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.list, 4);
    }

    /**
     * invalidateAll at the end of construction overwrites this with 8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    public CircleSortBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 0. Only a notice for all fields (BR4._all)
     * sets bit 1 and returns true; any specific field id is reported as unchanged.
     */
    private boolean onSortLabelChanged(ThreadsSortBinding3 sortLabel, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ThreadsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies observers of this binding right away, while the value reaches the included
        // binding only when executeBindings runs after requestRebind.
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    @Override
    public void setThreadsSortBean(@Nullable ThreadsSortBean threadsSortBean) {
        this.threadsSortBean = threadsSortBean;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR4.threadsSortBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next rebind instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThreadsViewModel viewModel = this.viewModel;
        ThreadsSortBean threadsSortBean = this.threadsSortBean;

        // Mask 12 is 8|4 and mask 10 is 8|2, so invalidateAll pushes both variables. After only
        // setThreadsSortBean the mask is 4: 4&12 is nonzero and 4&10 is zero, so only setSortBean
        // runs.
        long threadsSortBeanFlags = dirtyFlags & 12L;
        if ((dirtyFlags & 10L) != 0L) {
            contentBinding.setViewModel(viewModel);
        }
        if (threadsSortBeanFlags != 0L) {
            contentBinding.setSortBean(threadsSortBean);
        }
        // Runs on every pass, even when no variable was pushed.
        ViewDataBinding.executeBindingsOn(contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has some.
        return contentBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Also invalidates the included binding, so its views are refreshed on the next pass and
        // not only given new variables.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included sort-label binding; every other id is reported as
                // unchanged.
                return onSortLabelChanged((ThreadsSortBinding3) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR4.viewModel == variableId) {
            setViewModel((ThreadsViewModel) value);
        } else if (BR4.threadsSortBean == variableId) {
            setThreadsSortBean((ThreadsSortBean) value);
        } else {
            // Returns false for any id that is neither variable, so the caller can tell the value
            // was not accepted.
            return false;
        }
        return true;
    }

    private CircleSortBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 matches the single id, 0, handled in onFieldChange; the slots
        // are 4 list, 3 refresh layout, 1 included binding and 2 state layout.
        super(bindingComponent, view, 1, (HomeRecyclerView) bindings[4], (SmartRefreshLayout) bindings[3], (ThreadsSortBinding3) bindings[1], (StateLayout) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        // Makes the included binding's rebind requests go through this binding.
        setContainedBinding(contentBinding);
        setRootTag(view);
        invalidateAll();
    }
}
