/*
 * Binding for a layout whose root is a single PadSingleImageView and which has no variables.
 * setVariable accepts any id, and executeBindings only clears the dirty flags. The public
 * constructor maps the root's views. The private one takes the image view from slot 0, clears its
 * tag, tags the root and calls invalidateAll, which sets the dirty flag and requests a rebind.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.singleimge.PadSingleImageView;

public class ModulePadSingleImageLayoutBinding extends AbstractDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final PadSingleImageView padImage;
    // Non-zero while a rebind is pending
    private long dirtyFlags = 0xffffffffffffffffL;

    public ModulePadSingleImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 asks mapBindings for a one-slot array, which the private constructor reads
        // at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,1, sIncludes, sViewsWithIds));
    }

    private ModulePadSingleImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.padImage = (PadSingleImageView) bindings[0];
        this.padImage.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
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
        // Returns true for every id, so every variable is reported as handled, though none is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings() return false until the next
        // invalidateAll().
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
