/*
 * Binds a StateLayout root that wraps a SmartRefreshLayout and a COUIRecyclerView, and accepts one
 * socialEntity variable. The views are found once, then passed to the superclass: the root by its
 * tag at slot 0, and the refresh layout and list by id at slots 1 and 2. setSocialEntity only
 * stores the entity, so no rebind follows it. invalidateAll sets dirty bit 0x2 and requests a
 * rebind, and executeBindings simply clears the bits.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.social.R;
import com.oplus.community.social.entity.SocialMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshListBinding extends BaseRefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices the private constructor casts: 1 for the refresh
        // layout, 2 for the list.
        viewsWithIds.put(R.id.refresh_layout, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
    }

    private long dirtyFlags = -1;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run list, refresh layout, root, which is the reverse of slot order.
        super(bindingComponent, root, 0
                , (COUIRecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
                , (StateLayout) bindings[0]
        );
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout lacks that variable.
        if (BR.socialEntity == variableId) {
            setSocialEntity((SocialMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSocialEntity(@Nullable SocialMessage SocialEntity) {
        this.socialEntity = SocialEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
