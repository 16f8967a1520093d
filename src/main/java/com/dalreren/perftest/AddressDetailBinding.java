/*
 * Binds an address card layout whose views are found by mapBindings and handed to
 * AbstractCardBinding, then sets the same regular sans font on three of its text views. All state
 * is one dirty bit: the constructor and invalidateAll set it, and executeBindings clears it under
 * this object's lock and applies the fonts once for each time it was set. No variables are bound,
 * so after the first pass nothing sets the bit again until invalidateAll is called.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.font.OnePlusFont;
import com.ixlalor.store.sdk.R;

public class AddressDetailBinding extends AbstractCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps four layout ids to binding slots 4 to 7; slots 0 to 3 are not listed, so mapBindings
     * fills them from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sparseIds;
    private long dirtyFlags;

    @NonNull
    private final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.ly_address_detail, 4);
        sparseIntArray.put(R.id.iv_default, 5);
        sparseIntArray.put(R.id.divider, 6);
        sparseIntArray.put(R.id.tv_pin_code, 7);
    }

    public AddressDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots are allocated because the highest slot index used is 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includedLayouts, sparseIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the only flag this binding uses and only invalidateAll sets it, so the fonts
        // are reapplied only after a full invalidation.
        if ((flags & 1) != 0) {
            FontBindings.applyFont(this.titleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.subtitleView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.applyFont(this.detailView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as accepted while storing nothing, since this layout binds no
        // variables.
        return true;
    }

    private AddressDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (View) bindings[6], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7]);
        // Starts with all bits set; invalidateAll below narrows them to bit 1 before the first
        // pass.
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        // The root and the three text views were found through their binding tags, which are
        // cleared now that the views are mapped.
        frameLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
