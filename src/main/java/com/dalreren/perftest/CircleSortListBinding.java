/*
 * Drives a thread list layout that includes a sort-label layout, and passes viewModel and sortBean
 * on to the contained binding footerView. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later copies only the changed values into footerView and runs
 * its bindings at once. The bits are 0x1 for a change to the observed field, 0x2 for viewModel,
 * 0x4 for sortBean and 0x8 for full invalidation. Invalidation and the lifecycle owner are
 * forwarded to footerView as well.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import com.oplus.community.circle.ui.widget.HomeRecyclerView;
import com.oplus.community.common.entity.ThreadsSortBean;

import com.oplus.community.common.ui.widget.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSortListBinding extends ThreadsListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots; the include sits inside the view at slot 0 and is bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_circle_sort_label_item"}, new int[]{1}, new int[]{com.oplus.community.common.ui.R.layout.layout_circle_sort_label_item});
        // Slots 2 to 4 are found by id and cast by the private constructor to the state layout,
        // refresh layout and list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.circle.R.id.state_layout, 2);
        sViewsWithIds.put(com.oplus.community.circle.R.id.refreshLayout, 3);
        sViewsWithIds.put(com.oplus.community.circle.R.id.list, 4);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public CircleSortListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CircleSortListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1, (HomeRecyclerView) bindings[4], (SmartRefreshLayout) bindings[3], (ThreadsSortBinding3) bindings[1], (StateLayout) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Marks footerView as contained, so this binding's executeBindings drives it through
        // executeBindingsOn.
        setContainedBinding(this.footerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone makes executeBindings forward both viewModel and
            // sortBean.
            mDirtyFlags = 8L;
        }
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in footerView also counts, so the two bindings report as one unit.
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (CircleBR.viewModel == variableId) {
            setViewModel((ThreadsViewModel) variable);
        }
        else if (CircleBR.sortBean == variableId) {
            setSortBean((ThreadsSortBean) variable);
        }
        else {
            // Any other id leaves both fields untouched and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThreadsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(CircleBR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setSortBean(@Nullable ThreadsSortBean SortBean) {
        this.mSortBean = SortBean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CircleBR.sortBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSortViewModel((ThreadsSortBinding3) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSortViewModel(ThreadsSortBinding3 SortViewModel, int fieldId) {
        // Only an all-properties notification sets 0x1. That bit is in neither forwarding mask, so
        // it leads only to executeBindingsOn(footerView).
        if (fieldId == CircleBR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear under the lock, so a setter that runs during binding sets new bits
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        ThreadsViewModel viewModel = this.mViewModel;
        ThreadsSortBean sortBean = this.mSortBean;

        // 0xa is 0x2 or 0x8. After setSortBean alone the flags are 0x4, and 0x4 & 0xa is 0, so
        // viewModel is not resent.
        if ((dirtyFlags & 0xaL) != 0) {

            this.footerView.setViewModel(viewModel);
        }
        // 0xc is 0x4 or 0x8. With flags 0x4, 0x4 & 0xc is 4, so sortBean is passed on.
        if ((dirtyFlags & 0xcL) != 0) {

            this.footerView.setSortBean(sortBean);
        }
        executeBindingsOn(footerView);
    }
}
