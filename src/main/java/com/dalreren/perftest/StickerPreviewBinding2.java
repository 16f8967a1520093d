/*
 * Binds a Previewable to a single ImageView that is also the layout's root. setPreviewable stores
 * the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * clears the flags and calls StickerBindingAdapters.bindPreview when either bit is set.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.sticker.ui.entity.Previewable;

public class StickerPreviewBinding2 extends StickerPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the only view is the root, found as slot 0.
        sViewsWithIds = null;
    }

    public StickerPreviewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StickerPreviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        // The image view is the root, so both calls act on the same view.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 in executeBindings covers this bit, so the first bind shows the
                // preview.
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
        // Other ids return false so the caller knows this layout lacks that variable.
        if (StickerBR.previewable == variableId) {
            setPreviewable((Previewable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreviewable(@Nullable Previewable Previewable) {
        this.previewable = Previewable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StickerBR.previewable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Previewable previewable = this.previewable;

        // Example: 0x1 after setPreviewable or 0x2 after invalidateAll each match 0x3; a null
        // previewable is passed to bindPreview as is.
        if ((dirtyFlags & 0x3L) != 0) {
            StickerBindingAdapters.bindPreview(this.imageView, previewable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
