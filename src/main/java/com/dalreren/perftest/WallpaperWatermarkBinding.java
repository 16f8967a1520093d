/*
 * Concrete binding for the watermark screen. It maps nine id-bearing views plus the root out of
 * the inflated hierarchy and passes them to WatermarkBaseBinding. Its only variable is
 * bitmapCallback, which it stores in the inherited field. No binding expression is applied, so
 * executeBindings just clears the dirty flags.
 */
package com.dalreren.perftest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oplus.community.wallpaper.R;
import com.oplus.community.wallpaper.ui.view.WatermarkImageView;

public class WallpaperWatermarkBinding extends WatermarkBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id gets a slot from 1 to 9 in the bindings array. Slot 0 is left for the root,
        // which is why mapBindings is asked for 10 slots.
        sparseIntArray.put(R.id.layoutMotionPhoto, 1);
        sViewsWithIds.put(R.id.watermarkImageView, 2);
        sViewsWithIds.put(R.id.placeholder, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.makingButton, 6);
        sViewsWithIds.put(R.id.fabSwitchPanel, 7);
        sViewsWithIds.put(R.id.bottom_sheet, 8);
        sViewsWithIds.put(R.id.watermarkList, 9);
    }

    public WallpaperWatermarkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WallpaperWatermarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked in the base constructor's parameter order, not slot order. For
        // example, app_bar at slot 4 comes first, bottom_sheet at slot 8 comes next, and
        // layoutMotionPhoto at slot 1 is passed as a plain View.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (FrameLayout) bindings[8], (FloatingActionButton) bindings[7], (View) bindings[1], (COUIButton) bindings[6], (FrameLayout) bindings[3], (COUIToolbar) bindings[5], (CoordinatorLayout) bindings[0], (WatermarkImageView) bindings[2], (RecyclerView) bindings[9]);
        this.mDirtyFlags = -1;
        // Clears the lookup tag on the root layout, and then setRootTag tags the root view with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets. It keeps hasPendingBindings true until the
            // next pass clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bitmapCallback != variableId) {
            return false;
        }
        // A value that is not a Function1 makes this cast throw ClassCastException. The generic
        // types are not checked at runtime.
        setBitmapCallback((Function1<Bitmap, Unit>) variable);
        return true;
    }

    @Override
    public void setBitmapCallback(@Nullable Function1<Bitmap, Unit> bitmapCallback) {
        // Stores the callback without marking a dirty bit or requesting a rebind, since
        // executeBindings reads nothing.
        this.bitmapCallback = bitmapCallback;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
