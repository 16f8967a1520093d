/*
 * Binds a layout whose only mapped view is a CommentModuleView at slot 0 of the root mapping.
 * Rebinding has nothing to apply: executeBindings just clears the dirty flags under the instance
 * lock, so hasPendingBindings turns false after the first pass.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.comment.CommentModuleView;

/**
 * The binding class of comment module layout.
 */
public class CommentModuleBinding extends AbstractCommentModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Begins at -1, every bit set, so a fresh instance reports pending bindings until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public CommentModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is requested, and the private constructor reads the comment module view
        // from index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private CommentModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CommentModuleView) bindings[0]);
        // The view's tag is cleared once it is held in a field.
        this.commentModuleView.setTag(null);

        setRootTag(root);
        // Marks bit 0x1 dirty and asks for a rebind; since executeBindings sets nothing, this only
        // makes hasPendingBindings true until that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both the write here and the read in hasPendingBindings go through the same lock, so
            // they never see a half-updated value.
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
        // No view is updated; clearing the flags is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
