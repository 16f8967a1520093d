/*
 * Binds the message tabs layout to a MessageViewModel. mapBindings fills a ten-slot array, with
 * the root CoordinatorLayout at slot 0 and the nine mapped ids at 1 to 9, which the constructor
 * passes to the superclass in that class's own parameter order. setVariable accepts only
 * BR.viewModel; the model is stored but nothing is bound from it, so executeBindings only clears
 * the dirty flags.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.social.R;

public class MessageTabsBinding extends MessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Values are slot indices that the casts in the private constructor rely on, e.g. slot 4
        // is the all button and slot 9 the recycler view.
        VIEW_IDS.put(R.id.appBarLayout, 1);
        VIEW_IDS.put(R.id.tab_scroll, 2);
        VIEW_IDS.put(R.id.tab_container, 3);
        VIEW_IDS.put(R.id.all, 4);
        VIEW_IDS.put(R.id.at, 5);
        VIEW_IDS.put(R.id.comments, 6);
        VIEW_IDS.put(R.id.state_layout, 7);
        VIEW_IDS.put(R.id.refresh_layout, 8);
        VIEW_IDS.put(R.id.recyclerView, 9);
    };
    /**
     * Begins with all bits set, so the binding is pending until invalidateAll narrows it to a
     * single bit.
     */
    private long mDirtyFlags = -1L;
    public MessageTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    private MessageTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.oplus.community.common.ui.widget.StateLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            );
        // The root reaches this class through the coordinator field, which the superclass sets
        // from slot 0.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setMessageViewModel((com.oplus.community.social.viewmodel.MessageViewModel) variable);
        } else {
            // Unknown ids return false, so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessageViewModel(@Nullable com.oplus.community.social.viewmodel.MessageViewModel MessageViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.viewModel = MessageViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
