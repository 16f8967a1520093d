/*
 * Data-binding class for the web dialog layout: it maps seven views from the root, keeps the root
 * LinearLayout itself and passes the other six to the base. Its only variable is viewModel, stored
 * by setVariable when the id equals BR.viewModel. Running the bindings applies a fixed font to the
 * text view only while dirty bit 2 is set, which invalidateAll sets.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.mall.webview.R;
import com.ixlalor.mall.webview.dialog.WebViewDialog;
import com.ixlalor.store.font.OnePlusFont;

public class WebDialogBinding extends WebDialogBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit including bit 2 is set; hasPendingBindings is true until
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public WebDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private WebDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[4], (View)bindings[2], (FrameLayout)bindings[6], (AppCompatImageView)bindings[5], (AppCompatTextView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(@Nullable WebViewDialog viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so an invalidation arriving mid-pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 2 comes from invalidateAll: flags 2 apply the font, flags 0 skip it.
        if((dirtyFlags & 2L) != 0L) {
            FontBindings.setFont(this.textView, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if(BR.viewModel == variableId) {
            this.setViewModel((WebViewDialog)variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Slots 2 to 6 of the bindings array come from view ids here; slots 0 and 1, the root and
        // the text view, are not listed, and their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.cl_dialog_conntent, 3);
        sViewsWithIds.put(R.id.cl_title, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.fl_web, 6);
    }
}
