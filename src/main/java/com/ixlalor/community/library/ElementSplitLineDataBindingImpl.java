/*
 * Binding for the divider row that puts no data on its view. The single view found is both the
 * root and the divider. setVariable takes BR.lineConfig and returns false for other ids.
 * executeBindings only clears the flags, so after the pass requested by invalidateAll,
 * hasPendingBindings returns false.
 */
package com.ixlalor.community.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.community.library.feedback.entity.elements.LineConfig;

public class ElementSplitLineDataBindingImpl extends ElementSplitLineDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ElementSplitLineDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ElementSplitLineDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root view itself, passed on as the divider.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.lineConfig is recognised; any other id leaves variableSet false.
        if (BR.lineConfig == variableId) {
            setLineConfig((com.ixlalor.community.library.feedback.entity.elements.LineConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLineConfig(@Nullable LineConfig LineConfig) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
