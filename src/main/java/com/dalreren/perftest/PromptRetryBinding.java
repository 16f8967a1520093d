/*
 * Binding for a load-failure layout with a prompt text and a retry text. It has no variables or
 * expressions, so a bind only clears its dirty state.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.R;

public class PromptRetryBinding extends BasePromptRetryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    public PromptRetryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout in 0 and the two id-mapped text views in 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    /**
     * There are no expressions to evaluate, so clearing the bits is all a bind does.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id and ignores the value, so setting any variable reports success.
        return true;
    }

    private PromptRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        // All bits are set until invalidateAll narrows them to 1 and requests the first bind.
        this.dirtyFlags = -1L;
        this.loadFailLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // tv_prompt and try_again map to slots 1 and 2, matching the casts passed to the base
        // constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_prompt, 1);
        viewIdMap.put(R.id.try_again, 2);
    }
}
