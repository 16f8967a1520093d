/*
 * Layout binding with a ConstraintLayout root and four views held by the base class, a Button, a
 * TextView, a RecyclerView and a COUIToolbar, but no variables or observed fields. mapBindings
 * fills five slots, with sViewsWithIds placing the id-tagged views at slots 1 to 4 and the root at
 * 0. The dirty-flag cycle still runs: invalidateAll sets a bit and requests a rebind, and
 * executeBindings only clears it, so hasPendingBindings turns false after a pass.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.circle.R;

public class SelectCircleBinding extends SelectCircleBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the bindings indices cast in the private constructor.
        sViewsWithIds.put(R.id.toolbar_select_circle, 1);
        sViewsWithIds.put(R.id.rv_select_dialog, 2);
        sViewsWithIds.put(R.id.btn_skip, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    // variables
    private long mDirtyFlags = -1L;

    public SelectCircleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything; the class holds no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    private SelectCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[2]
                , (COUIToolbar) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 and requests the first, empty pass.
        invalidateAll();
    }

}
