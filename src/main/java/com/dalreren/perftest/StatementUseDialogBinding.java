/*
 * A data binding for a dialog layout: a constraint root, two text views, two buttons and a divider
 * view, with nothing applied during binding. mapBindings fills a six-slot array, with the root in
 * slot 0 and the five id-listed views in slots 1 to 5. These are then passed to the superclass in
 * its own parameter order. The constructor clears the root's tag and calls invalidateAll.
 * executeBindings only clears the dirty flags under the lock.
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

import com.oplus.community.common.ui.R;

public class StatementUseDialogBinding extends ViewBindingBase4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins as -1 so that hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
             mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
             return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
             mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public StatementUseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StatementUseDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slots go to the superclass in the order 0, 5, 3, 2, 1, 4. Each cast must agree with the
        // id table below.
        super(bindingComponent, view, 0, (ConstraintLayout) objects[0], (Button) objects[5], (Button) objects[3], (TextView) objects[2], (TextView) objects[1], (View) objects[4]);
        clStatementUse.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Each slot number here must match the index cast in the private constructor, or the wrong
        // view type is read.
        sViewsWithIds.put(R.id.tv_statement_use_title, 1);
        sViewsWithIds.put(R.id.tv_statement_use_content, 2);
        sViewsWithIds.put(R.id.tv_statement_use_confirm, 3);
        sViewsWithIds.put(R.id.v_statement_use_divider, 4);
        sViewsWithIds.put(R.id.tv_statement_use_cancel, 5);
    }
}
