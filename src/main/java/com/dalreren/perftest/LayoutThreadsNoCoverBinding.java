// Binding of layout/layout_threads_no_cover, written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.ui.widget.CustomButton;

/**
 * Binding of layout/layout_threads_no_cover: the views with an id as public fields; no variables or
 * expressions, so executeBindings only clears the dirty flags.
 */
public class LayoutThreadsNoCoverBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.publisher.R.id.btn_add_cover, 1);
    }

    @NonNull
    public final LinearLayout llNoCover;
    @NonNull
    public final CustomButton btnAddCover;
    private long mDirtyFlags = -1L;

    public LayoutThreadsNoCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutThreadsNoCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llNoCover = (LinearLayout) bindings[0];
        this.llNoCover.setTag(null);
        this.btnAddCover = (CustomButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return false;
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

    @NonNull
    public static LayoutThreadsNoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutThreadsNoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutThreadsNoCoverBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.layout_threads_no_cover, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutThreadsNoCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutThreadsNoCoverBinding bind(@NonNull View view) {
        return (LayoutThreadsNoCoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.publisher.R.layout.layout_threads_no_cover);
    }
}
