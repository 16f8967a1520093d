/*
 * Binds the pin-code address dialog layout. The public constructor collects eight views from the
 * root into a bindings array, hands them to the DialogSelectAddressBinding superclass, clears
 * their tags and calls invalidateAll to schedule a first pass. The layout has no variables or
 * observable fields, so the only binding work is applying fonts to the current-location and title
 * views when executeBindings finds the dirty bit set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.mall.sdk.address.PinCodeInputView;
import com.ixlalor.store.font.OnePlusFont;
import com.ixlalor.store.sdk.R;

public class AddressPinCodeBinding extends DialogSelectAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    /**
     * Bit 1 means the fonts still need applying; the initial -1 sets every bit, so the binding
     * counts as dirty from construction.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final AppCompatTextView titleView;

    public AddressPinCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7; no layouts are included, hence the
        // null sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }

    private AddressPinCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Slot order must match sViewIds, so slot
        // 7 is the one cast to PinCodeInputView.
        super(bindingComponent, root, 0, (MaterialButton)bindings[2], (FrameLayout)bindings[4], (FrameLayout)bindings[0], (AppCompatImageView)bindings[3], (ProgressBar)bindings[5], (RecyclerView)bindings[6], (PinCodeInputView)bindings[7]);
        this.currentLocationView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView)bindings[1];
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so an invalidateAll arriving after this
        // point starts a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            FontBindingAdapter.setFont(this.currentLocationView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindingAdapter.setFont(this.titleView, OnePlusFont.SANS_DISPLAY_LIGHT_300);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never make the binding dirty.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // Views without bindings, mapped to their index in the bindings array.
    static {
        // Slots 0 to 2 are not listed here; those three views carry binding tags, which is why the
        // constructor clears three tags.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iv_close, 3);
        sViewIds.put(R.id.fl_address, 4);
        sViewIds.put(R.id.progress_bar, 5);
        sViewIds.put(R.id.recycler_view, 6);
        sViewIds.put(R.id.view_pin_code, 7);
    }
}
