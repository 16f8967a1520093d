// Binding of layout/fragment_threads_cover, written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_threads_cover: the views with an id as public fields, the included layouts as their bindings; no variables or
 * expressions, so executeBindings only clears the dirty flags.
 */
public class FragmentThreadsCoverBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_threads_cover", "layout_threads_no_cover"}, new int[] {1, 2}, new int[] {com.oplus.community.publisher.R.layout.layout_threads_cover, com.oplus.community.publisher.R.layout.layout_threads_no_cover});
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final LayoutThreadsCoverBinding content;
    @NonNull
    public final LayoutThreadsNoCoverBinding noCover;
    private long mDirtyFlags = -1L;

    public FragmentThreadsCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentThreadsCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.content = (LayoutThreadsCoverBinding) bindings[1];
        setContainedBinding(this.content);
        this.noCover = (LayoutThreadsNoCoverBinding) bindings[2];
        setContainedBinding(this.noCover);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        content.invalidateAll();
        noCover.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (noCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
        noCover.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(content);
        executeBindingsOn(noCover);
    }

    @NonNull
    public static FragmentThreadsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentThreadsCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentThreadsCoverBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.fragment_threads_cover, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentThreadsCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThreadsCoverBinding bind(@NonNull View view) {
        return (FragmentThreadsCoverBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.publisher.R.layout.fragment_threads_cover);
    }
}
