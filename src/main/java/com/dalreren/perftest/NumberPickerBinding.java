/*
 * Binds a dialog layout made of a title, a number picker, a divider image and cancel and OK texts.
 * The public constructor maps the root's views into an array by id, and the private one passes
 * them to PollTimeDialogBinding. dirtyFlags records whether a rebind is pending. The binding has
 * no variables, so executeBindings only clears the flag.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.picker.COUINumberPicker;
import com.oplus.community.publisher.R;

public class NumberPickerBinding extends PollTimeDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding counts as dirty until executeBindings
     * resets it to 0.
     */
    private long dirtyFlags = -1L;

    public NumberPickerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the number of view slots: the root plus the five ids registered in the static
        // block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIdToIndex));
    }

    private NumberPickerBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The casts follow the slot order of the static block: 1 title, 2 picker, 3 divider, 4
        // cancel text, 5 OK text.
        super(dataBindingComponent, view, 0, (ConstraintLayout)objects[0], (ImageView)objects[3], (COUINumberPicker)objects[2], (TextView)objects[1], (TextView)objects[4], (TextView)objects[5]);
        // Clears the root layout's tag, then setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty and requests a rebind so executeBindings runs once.
        this.invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.title, 1);
        viewIdToIndex.put(R.id.number_picker, 2);
        viewIdToIndex.put(R.id.iv_split_line, 3);
        viewIdToIndex.put(R.id.tv_cancel, 4);
        viewIdToIndex.put(R.id.tv_ok, 5);
    }

    @Override
    protected void executeBindings() {
        // With no bound variables there is nothing to apply, so this only records that nothing is
        // pending.
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is a non-zero value, so hasPendingBindings reports true until the next
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Reports any variable id as accepted without storing it.
        return true;
    }
}
