/*
 * Data-binding class for a fragment layout holding an app bar, an included header layout, a state
 * layout, tabs, a view pager and a floating button. Setters store windowInsets, plazaState and
 * circleInfo, set a dirty bit and request a rebind. executeBindings later takes and clears the
 * bits under the lock and pushes only the changed values into the included header binding.
 * circleInfo is also observed, so its change notifications set the same bit as its setter.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;

@SuppressWarnings({"unchecked","deprecation"})
public class CirclePlazaFragmentBinding extends CircleHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight views are mapped; the view at index 1, cast below to the app bar, holds an include
        // whose binding is stored at index 2, built from the header layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"circle_plaza_header"},
            new int[] {2},
            new int[] {R.layout.circle_plaza_header});
        // Views looked up by id get indices 3 to 7, matching the casts passed to the superclass
        // constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.state_layout, 3);
        sViewsWithIds.put(R.id.layout_notice, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.fab, 7);
    }
    // views
    @NonNull
    private final com.oplus.community.common.ui.widget.FitWindowFrameLayout rootLayout;

    public CirclePlazaFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CirclePlazaFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 (header binding) and 1
        // (circleInfo) handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (CircleHeaderBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.oplus.community.common.ui.widget.StateLayout) bindings[3]
            , (com.garberex.appcompat.tablayout.COUITabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.appBarLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        this.rootLayout = (com.oplus.community.common.ui.widget.FitWindowFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes all three values to the
        // header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone matches all three masks in executeBindings
                // (0x12, 0x18, 0x14).
                mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or the included header still has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR4.windowInsets == variableId) {
            setWindowInsets((android.graphics.Rect) variable);
        }
        else if (BR4.plazaState == variableId) {
            setPlazaState((ColorScheme.PlazaState) variable);
        }
        else if (BR4.circleInfo == variableId) {
            setCircleInfo((com.oplus.community.common.entity.CircleInfoDTO) variable);
        }
        else {
            // Unknown ids return false so the caller knows the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWindowInsets(@Nullable android.graphics.Rect WindowInsets) {
        this.mWindowInsets = WindowInsets;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR4.windowInsets);
        super.requestRebind();
    }
    @Override
    public void setPlazaState(@Nullable ColorScheme.PlazaState PlazaState) {
        this.mPlazaState = PlazaState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR4.plazaState);
        super.requestRebind();
    }
    @Override
    public void setCircleInfo(@Nullable com.oplus.community.common.entity.CircleInfoDTO CircleInfo) {
        // Registers the new object as observed field 1 before storing it, so its later change
        // notifications reach onChangeCircleInfo.
        updateRegistration(1, CircleInfo);
        this.mCircleInfo = CircleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.circleInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 and 1 are observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((CircleHeaderBinding) object, fieldId);
            case 1 :
                return onChangeCircleInfo((com.oplus.community.common.entity.CircleInfoDTO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(CircleHeaderBinding HeaderBinding, int fieldId) {
        // Only a whole-object change (BR4._all) sets a bit; other field ids return false and
        // trigger nothing.
        if (fieldId == BR4._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircleInfo(com.oplus.community.common.entity.CircleInfoDTO CircleInfo, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized(this) {
                // Sets the same 0x2 bit as setCircleInfo, so both paths push circleInfo to the
                // header.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter running after this sets fresh bits and
            // requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Rect windowInsets = mWindowInsets;
        ColorScheme.PlazaState plazaState = mPlazaState;
        com.oplus.community.common.entity.CircleInfoDTO circleInfo = mCircleInfo;

        // Example: after only setPlazaState, dirtyFlags is 0x8; 0x8 & 0x12 and 0x8 & 0x14 are 0
        // while 0x8 & 0x18 is 0x8, so only setViewState runs.
        if ((dirtyFlags & 0x12L) != 0) {
                headerBinding.setCircleInfo(circleInfo);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                headerBinding.setViewState(plazaState);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                headerBinding.setPadding(windowInsets);
        }
        // Runs the header's own pending bindings now, after its inputs were set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): circleInfo
        flag 2 (0x4L): windowInsets
        flag 3 (0x8L): plazaState
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
