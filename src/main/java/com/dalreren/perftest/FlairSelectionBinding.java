/*
 * Data binding for a flair list item. The constructor maps three views from the root, passes the
 * radio button and name text view to FlairItemBinding, keeps the root CheckableLayout and marks
 * itself dirty. It declares no variables or observed fields, so executeBindings only clears the
 * dirty flag, and setVariable returns true for every id without storing anything.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.checklayout.CheckableLayout;
import com.oplus.community.publisher.R;

public class FlairSelectionBinding extends FlairItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 of the bindings array receive these two views; slot 0 is the root, as the
        // cast below shows.
        sViewsWithIds.put(R.id.tv_flair_name, 1);
        sViewsWithIds.put(R.id.btn_flair_selected, 2);
    }

    // views
    @NonNull
    private final CheckableLayout checkableLayout;

    // it is used when to notify ui when variable set request called
    private long mDirtyFlags = -1L;

    public FlairSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlairSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioButton) bindings[2]
                , (TextView) bindings[1]
        );

        this.checkableLayout = (CheckableLayout) bindings[0];
        this.checkableLayout.setTag(null);

        setRootTag(root);

        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag is what ends the pending state.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
