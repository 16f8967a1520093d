/*
 * Data binding for one watermark grid item: a FrameLayout root holding a ShapeableImageView. Each
 * setter stores its value, sets a dirty bit under the lock and requests a rebind; executeBindings
 * then takes and clears the bits and updates only the views those bits affect. Clicks on the root
 * go through a ClickForwarder back to this class, which calls the current callback.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.oplus.community.wallpaper.ui.entity.Watermark;
import com.oplus.microfiche.R;
import com.oplus.microfiche.ui.gallery.MediaGridFragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class WatermarkBinding extends WatermarkBindingBase implements ClickForwarder.ClickHandler {
    private final View.OnClickListener mItemClickListener;
    /**
     * Bits: 1 callback, 2 watermark, 4 view holder, 8 selected, 16 full rebind; guarded by this
     * object's lock. Bits 1 and 4 drive no view update, since the callback and holder are read at
     * click time.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final ShapeableImageView mWatermarkImage;

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS_LOCAL = null;

    public WatermarkBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS_LOCAL));
    }

    @Override // com.dalreren.perftest.ClickForwarder.ClickHandler
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Function2<Watermark, RecyclerView.ViewHolder, Unit> callback = this.callback;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Watermark watermark = this.watermark;
        if (callback != null) {
            callback.invoke(watermark, viewHolder);
        }
    }

    @Override // com.dalreren.perftest.WatermarkBindingBase
    public void setClickCallback(@Nullable Function2<Watermark, RecyclerView.ViewHolder, Unit> callback) {
        this.callback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.clickCallback);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        float strokeWidth;
        String thumbnail;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter racing with this pass marks its bit
            // again for the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Watermark watermark = this.watermark;
        boolean selected = this.selected;
        // Mask 18 covers the watermark bit and the full-rebind bit; a null watermark binds a null
        // thumbnail.
        if ((dirtyFlags & 18) == 0 || watermark == null) {
            thumbnail = null;
        } else {
            thumbnail = watermark.getThumbnail();
        }
        // Mask 24 covers selected and full rebind; for example, setSelected(true) alone sets 8, so
        // only the stroke width changes, using the selected dimension.
        if ((24 & dirtyFlags) != 0) {
            if ((dirtyFlags & 24) != 0) {
                dirtyFlags |= selected ? 64L : 32L;
            }
            if (selected) {
                strokeWidth = this.mWatermarkImage.getResources().getDimension(R.dimen.candidate_media_stroke_width_selected);
            } else {
                strokeWidth = this.mWatermarkImage.getResources().getDimension(R.dimen.candidate_media_stroke_width_normal);
            }
        } else {
            strokeWidth = 0.0f;
        }
        // The listener is attached only on a full rebind, since it never changes after
        // construction.
        if ((dirtyFlags & 16) != 0) {
            this.mRoot.setOnClickListener(this.mItemClickListener);
        }
        if ((18 & dirtyFlags) != 0) {
            MediaGridFragmentKt.bindUrlThumbnail(this.mWatermarkImage, thumbnail);
        }
        if ((dirtyFlags & 24) != 0) {
            this.mWatermarkImage.setStrokeWidth(strokeWidth);
        }
    }

    @Override // com.dalreren.perftest.WatermarkBindingBase
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override // com.dalreren.perftest.WatermarkBindingBase
    public void setViewHolder(@Nullable RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override // com.dalreren.perftest.WatermarkBindingBase
    public void setWatermark(@Nullable Watermark watermark) {
        this.watermark = watermark;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.watermark);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including callback or view holder changes that update no view.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since bit 16 falls inside every mask executeBindings
            // tests.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the zero count passed to the superclass.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.clickCallback == variableId) {
            setClickCallback((Function2) variable);
            return true;
        }
        if (BR.watermark == variableId) {
            setWatermark((Watermark) variable);
            return true;
        }
        if (BR.viewHolder == variableId) {
            setViewHolder((RecyclerView.ViewHolder) variable);
            return true;
        }
        if (BR.selected != variableId) {
            return false;
        }
        setSelected(((Boolean) variable).booleanValue());
        return true;
    }

    private WatermarkBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        // All bits set until invalidateAll below narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mRoot = frameLayout;
        frameLayout.setTag(null);
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[1];
        this.mWatermarkImage = shapeableImageView;
        shapeableImageView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first full rebind has a listener to attach.
        this.mItemClickListener = new ClickForwarder(this, 1);
        invalidateAll();
    }
}
