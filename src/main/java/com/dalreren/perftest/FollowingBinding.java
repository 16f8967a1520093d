/*
 * Generated binding for a following list screen with no bound variables. It maps the root
 * StateLayout and a RecyclerView into the base class, then keeps a single dirty flag so the
 * library can tell whether a rebind is pending. executeBindings only clears that flag, since there
 * is nothing to write into the views.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.profile.R;

public class FollowingBinding extends BaseFollowingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Puts the RecyclerView's id in slot 1 of the bindings array; slot 0 holds the root
        // StateLayout, as the constructor's casts show.
        viewIdMap.put(R.id.following, 1);
    }

    /**
     * Starts at -1 (every bit set), so the binding counts as pending until invalidateAll narrows
     * it to bit 0.
     */
    private long dirtyFlags = -1;
    public FollowingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private FollowingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (StateLayout) bindings[0]
            );
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            // With the flag at zero, hasPendingBindings returns false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
