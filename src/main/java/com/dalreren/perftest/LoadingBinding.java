/*
 * Binds a loading layout that has a circular progress indicator, a text view and no variables. The
 * constructor maps the views, clears the root's tag and tags the root. invalidateAll then sets the
 * single dirty bit and requests a rebind. executeBindings only clears that bit, because there are
 * no expressions to evaluate.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.R;

public class LoadingBinding extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The progress indicator takes slot 1 and the text view slot 2, and slot 0 holds the root
        // LinearLayout, so mapBindings is asked for 3 slots.
        SPARSE_VIEW_IDS.put(R.id.loading_view, 1);
        SPARSE_VIEW_IDS.put(R.id.textView, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircularProgressIndicator) bindings[1],
                (TextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to 1 a few lines later.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A binding is pending from construction until the first executeBindings clears the
            // flag.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any ID, so every variable is reported as accepted although nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock matches the one in invalidateAll, so a concurrent invalidation is either
        // cleared here or left pending for another pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
