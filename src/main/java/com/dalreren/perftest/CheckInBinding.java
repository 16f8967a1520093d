/*
 * Binds the check-in layout's views into the fields of CheckInBaseBinding without binding any
 * data. A static table maps 13 view ids to slots 1 to 13, and mapBindings fills a 14-slot array
 * with the root StateLayout in slot 0. The private constructor then casts each slot into the base
 * class. The dirty-flag methods only track whether a rebind is pending, because executeBindings
 * just clears the flags.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.reward.R;

public class CheckInBinding extends CheckInBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the array slot the view lands in, and it must match the casts in the
        // private constructor; for example, slot 2 (cl_container) is the first ConstraintLayout
        // passed to the base constructor.
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.iv_check_in_flag_extends, 3);
        sViewsWithIds.put(R.id.tv_check_in_days, 4);
        sViewsWithIds.put(R.id.tv_check_in_days_label, 5);
        sViewsWithIds.put(R.id.tv_check_in_remind, 6);
        sViewsWithIds.put(R.id.cl_container_extends, 7);
        sViewsWithIds.put(R.id.rv_check_in_records, 8);
        sViewsWithIds.put(R.id.rv_check_in_extends, 9);
        sViewsWithIds.put(R.id.tv_check_in_tips, 10);
        sViewsWithIds.put(R.id.tv_check_in_member_center, 11);
        sViewsWithIds.put(R.id.iv_check_in_flag, 12);
        sViewsWithIds.put(R.id.iv_check_in_close, 13);
    }

    /**
     * Starts at -1 (all bits set), and the constructor's invalidateAll overwrites it with 1; 0
     * means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public CheckInBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 14 slots: the root in slot 0 plus the 13 mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CheckInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[8]
                , (StateLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
        );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings read and clear the flags on the
        // same monitor.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and returns true without storing the value; executeBindings reads no
        // variables, so the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
