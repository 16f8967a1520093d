/*
 * Binds a confirm dialog layout that has no variables. The views are looked up once into a
 * seven-slot array and handed to the superclass. Binding only tracks a dirty flag: executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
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

import com.garberex.appcompat.edittext.COUIEditText;
import com.oplus.community.profile.R;

public class ConfirmDialogBinding extends ConfirmDialogLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps six view ids to slots 1 to 6 of the array mapBindings fills. Slot 0 holds the root
     * layout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so a new binding reports pending work until the first executeBindings clears
     * it.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_content, 2);
        viewsWithIds.put(R.id.limit_tips, 3);
        viewsWithIds.put(R.id.iv_split_line, 4);
        viewsWithIds.put(R.id.tv_cancel, 5);
        viewsWithIds.put(R.id.tv_ok, 6);
    }

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order. For example, slot 4
        // (mapped from iv_split_line) goes in as the ImageView and slot 2 as the edit text.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (COUIEditText) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no variables, so every id is reported as accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
