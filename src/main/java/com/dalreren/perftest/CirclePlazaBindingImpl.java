package com.dalreren.perftest;

import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.entity.CircleInfoDTO;

/**
 * Binding of layout/circle_plaza_fragment in the form the data-binding compiler generates: slot 0
 * the root, slot 1 the app bar (tagged binding_1, the parent of the include), slot 2 the included
 * header, slots 3 to 7 the views found by id. The layout holds no expressions; the variables are
 * stored and passed on, circle also to the header.
 */
public class CirclePlazaBindingImpl extends CirclePlazaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
            new String[] {"circle_plaza_header"},
            new int[] {2},
            new int[] {com.oplus.community.circle.R.layout.circle_plaza_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.circle.R.id.tabs, 3);
        sViewsWithIds.put(com.oplus.community.circle.R.id.viewPager, 4);
        sViewsWithIds.put(com.oplus.community.circle.R.id.state_container, 5);
        sViewsWithIds.put(com.oplus.community.circle.R.id.layout_state, 6);
        sViewsWithIds.put(com.oplus.community.circle.R.id.button_publish, 7);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public CirclePlazaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CirclePlazaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.oplus.community.common.ui.widget.StateLayout) bindings[6]
            , (CirclePlazaHeaderBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.garberex.appcompat.tablayout.COUITabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.appbar.setTag(null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return layoutToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.oplus.community.jsbridge.BR.circle == variableId) {
            setCircle((CircleInfoDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCircle(@Nullable CircleInfoDTO circle) {
        this.mCircle = circle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.oplus.community.jsbridge.BR.circle);
        super.requestRebind();
    }

    @Override
    public void setPaletteListener(@Nullable PaletteHelper.PaletteListener paletteListener) {
        this.mPaletteListener = paletteListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setRootVisibleRect(@Nullable Rect rootVisibleRect) {
        this.mRootVisibleRect = rootVisibleRect;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == com.oplus.community.jsbridge.BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleInfoDTO circle = mCircle;
        // 0x12 means circle (0x2) or invalidate-all (0x10).
        if ((dirtyFlags & 0x12L) != 0) {
            layoutToolbar.setCircle(circle);
        }
        ViewDataBinding.executeBindingsOn(layoutToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): circle
        flag 2 (0x4L): paletteListener
        flag 3 (0x8L): rootVisibleRect
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
