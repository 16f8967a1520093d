/*
 * Binds the circle list fragment layout: a root LinearLayout, a refresh layout, a list and one
 * included label-item binding held as stateView. Setting the view model or sort bean records a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the lock,
 * forwards only the changed variables into the included binding, and then runs that binding's own
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to
 * stateView as well, so the include is refreshed, checked and owned together with this binding.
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

import com.oplus.community.circle.R;
import com.oplus.community.common.entity.ThreadsSortBean;
import com.oplus.community.common.ui.widget.OrbitRecyclerview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentCircleListBinding extends ThreadsSortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four bound slots: slot 0's include puts the label-item layout at index 1, and the two
        // ids below take indices 2 and 3, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_circle_sort_label_item"},
            new int[] {1},
            new int[] {com.oplus.community.common.ui.R.layout.layout_circle_sort_label_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCircleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a four-element array of views and included
        // bindings, indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCircleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the included label binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (OrbitRecyclerview) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (ThreadsSortBinding3) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Links stateView before the first invalidateAll, which also invalidates stateView.
        setContainedBinding(this.stateView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, the full-refresh bit; both masks in executeBindings include it,
                // so the next pass pushes both variables.
                mDirtyFlags = 0x8L;
        }
        stateView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stateView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller that this layout does not declare that
        // variable.
        if (BR.viewModel == variableId) {
            setSortViewModel((ThreadsViewModel) variable);
        }
        else if (BR.sortBean == variableId) {
            setSortBean((ThreadsSortBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortViewModel(@Nullable ThreadsViewModel SortViewModel) {
        this.sortViewModel = SortViewModel;
        synchronized(this) {
            // Bit 1 marks the view model and falls inside mask 0xa, which executeBindings checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSortBean(@Nullable ThreadsSortBean SortBean) {
        this.sortBean = SortBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sortBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLabelItemChanged((ThreadsSortBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onLabelItemChanged(ThreadsSortBinding3 LabelItem, int fieldId) {
        // Only a whole-object change (BR._all) on the include sets bit 0; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during binding
            // queues a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreadsViewModel SortViewModel = sortViewModel;
        ThreadsSortBean SortBean = sortBean;
        // 0xa is bit 1 plus bit 3: after setSortViewModel the flags are 0x2, and 0x2 & 0xa = 0x2,
        // so the view model is pushed; a label-item change alone (0x1) passes neither mask.
        if ((dirtyFlags & 0xaL) != 0) {
            this.stateView.setViewModel((ThreadsViewModel) SortViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.stateView.setSortBean((ThreadsSortBean) SortBean);
        }
        // Runs even when no variable changed, so a label-item-only change still rebinds the
        // include.
        executeBindingsOn(stateView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stateView.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LabelItem
        flag 1 (0x2L): SortViewModel
        flag 2 (0x4L): SortBean
        flag 3 (0x8L): null
    flag mapping end*/
}
