/*
 * Binding for a divider layout whose root is a LinearLayout holding two line views and no
 * variables. mapBindings fills three slots from the root, with the id table placing the start line
 * at slot 1 and the end line at slot 2. The superclass receives both line views, the root is kept
 * locally, and rebinding only clears the dirty flags.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oplus.community.common.ui.R;

public class LineDividerBinding extends AbstractLineDividerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers decide which bindings index each view lands in; index 0 is the root,
        // cast to LinearLayout below.
        sViewsWithIds.put(R.id.v_end_line, 2);
        sViewsWithIds.put(R.id.v_start_line, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    public LineDividerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LineDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 2 before slot 1, that is the end line ahead of the start line.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit is set here and cleared by executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
