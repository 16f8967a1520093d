/*
 * Binds a search-header layout that has views but no data: the static table maps five view ids to
 * slots 1 to 5 of the array that mapBindings fills, with the root in slot 0, and the private
 * constructor passes those views, cast by slot, to the superclass. The binding keeps only a dirty
 * mask, which invalidateAll sets to 1, executeBindings clears and hasPendingBindings reads.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;

public class CircleSelectSearchBinding extends CircleSelectSearchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is an index into the bindings array, and the private constructor casts the
        // same indexes, so a change here needs the matching change there.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.quick_delete, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.fl_circle_select_container, 5);
    }

    private long mDirtyFlags = -1L;

    public CircleSelectSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the size of the bindings array, one more than the highest slot (5) mapped
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero mask counts as pending, so hasPendingBindings returns true until the
            // next executeBindings.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    private CircleSelectSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[5], (ImageView) bindings[3], (EditText) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        // Clears the root's tag, lets setRootTag attach this binding to the root view, then
        // invalidates last so the first rebind is requested once all view fields are set.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
