/*
 * Binds a user-deactivated layout: a ConstraintLayout root plus two text views and a padding view,
 * found through a fixed id-to-slot table. No variables are tracked, and executeBindings only
 * clears the dirty flags under the instance lock, so a rebind changes no view.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.R;

/**
 * The binding class of user account deactivated layout.
 */
public class UserDeactivatedBinding extends AbstractUserDeactivatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Maps each layout id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, so these take 1 to 3.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tv_user_deactivated_message, 1);
        viewIds.put(R.id.tv_user_deactivated_confirm, 2);
        viewIds.put(R.id.v_user_deactivated_bottom_padding, 3);
    }

    private long mDirtyFlags = -1;

    public UserDeactivatedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private UserDeactivatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots to the parent in the order 0, 2, 1, 3, so the confirm text view (slot 2)
        // goes before the message text view (slot 1).
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.view.View) bindings[3]);
        // Only the root's tag is cleared; the other three views are found by id and are left as
        // they are.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks bit 0x1 and asks for a rebind, which only zeroes the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that hasPendingBindings and executeBindings also use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated; clearing the flags completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
