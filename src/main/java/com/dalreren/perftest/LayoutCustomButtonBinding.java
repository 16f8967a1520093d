// Binding of layout/layout_custom_button, written by hand in the form of the data-binding compiler's binding classes.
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
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout/layout_custom_button: the views with an id as public fields; no variables or
 * expressions, so executeBindings only clears the dirty flags.
 */
public class LayoutCustomButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.icon, 1);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.title, 2);
    }

    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    private long mDirtyFlags = -1L;

    public LayoutCustomButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCustomButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonLayout = (LinearLayout) bindings[0];
        this.buttonLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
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
    public static LayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCustomButtonBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.layout_custom_button, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomButtonBinding bind(@NonNull View view) {
        return (LayoutCustomButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.common.ui.R.layout.layout_custom_button);
    }
}
