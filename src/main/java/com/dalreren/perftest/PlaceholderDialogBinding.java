/*
 * Binds a dialog layout with a placeholder view, a toolbar, a title and a list, and has no data
 * expressions. mapBindings fills a 5-slot array, and the private constructor passes those views to
 * the superclass and tags the root. dirtyFlags is the only state: invalidateAll sets it to 1 and
 * executeBindings sets it back to 0.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.community.publisher.R;

public class PlaceholderDialogBinding extends ViewDataBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first binding pass.
     */
    private long dirtyFlags = -1;

    static {
        viewIndexMap.put(R.id.placeholder, 1);
        viewIndexMap.put(R.id.dialog_toolbar, 2);
        viewIndexMap.put(R.id.title, 3);
        viewIndexMap.put(R.id.flair_list, 4);
    }

    public PlaceholderDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root, and viewIndexMap fixes slots 1–4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap));
    }

    @Override
    protected void executeBindings() {
        // No values are bound, so a pass only marks the work done and hasPendingBindings turns
        // false afterwards.
        synchronized (this) {
            dirtyFlags = (long) 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != (long) 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = (long) 1;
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

    private PlaceholderDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (COUIRecyclerView) bindings[4], (View) bindings[1], (TextView) bindings[3]);
        // mapBindings used the root's tag to find it; clearing it before setRootTag leaves the tag
        // for the binding to store itself.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
