/*
 * Binds a media preview screen and forwards its three variables to an included overlay binding.
 * Each setter records its own dirty bit and requests a rebind. executeBindings takes and clears
 * the flags under the instance lock, passes the changed values to overlayState, then runs that
 * child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * into overlayState, so both bindings stay in step.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.cardview.COUICardView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.microfiche.R;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public class MediaPreviewBinding extends FragmentPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots: slot 1 hosts the included candidate_media_panel layout,
        // which lands in slot 2, and five views with ids take slots 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"candidate_media_panel"},
                new int[]{2},
                new int[]{R.layout.candidate_media_panel});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.titlePreview, 4);
        sViewsWithIds.put(R.id.blurTarget, 5);
        sViewsWithIds.put(R.id.mediaPager, 6);
        sViewsWithIds.put(R.id.buttonMotionPhoto, 7);
    }

    /**
     * The bits are 1 for an overlay change, 2 for mediaItem, 4 for galleryViewModel, 8 for
     * itemState and 16 for invalidateAll; all bits start set until the constructor's invalidateAll
     * writes 16.
     */
    private long mDirtyFlags = -1L;

    public MediaPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MediaPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the super constructor is the count of observed local fields, and
        // onFieldChange answers for field 0.
        super(bindingComponent, root, 1, (BlurTarget) bindings[5], (BlurView) bindings[1], (OverlayState) bindings[2], (COUICardView) bindings[7], (COUIViewPager2) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[4], (COUIToolbar) bindings[3]);
        this.blurView.setTag(null);
        setContainedBinding(this.overlayState);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onCandidatePanelChanged(OverlayState overlayState, int fieldId) {
        // Only a change reported for all fields at once marks bit 1; a change to a single field id
        // returns false.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGalleryViewModel(@Nullable GalleryViewModel galleryViewModel) {
        this.galleryViewModel = galleryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.galleryViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MediaItem mediaItem = this.mediaItem;
        GalleryViewModel galleryViewModel = this.galleryViewModel;
        SelectionTracker itemState = this.itemState;
        // Each mask pairs a setter's bit with 16: 18 is 2|16, 24 is 8|16, and 20 below is 4|16.
        // After setItemState alone the flags are 8, so only setMediaStatus runs; after
        // invalidateAll, all three values are forwarded.
        long mediaItemFlags = dirtyFlags & 18;
        long itemStateFlags = dirtyFlags & 24;
        if ((dirtyFlags & 20) != 0) {
            this.overlayState.setGalleryViewModel(galleryViewModel);
        }
        if (mediaItemFlags != 0) {
            this.overlayState.setMediaItem(mediaItem);
        }
        if (itemStateFlags != 0) {
            this.overlayState.setMediaStatus(itemState);
        }
        // This runs on every pass, whatever bits were set, so pending work inside overlayState is
        // applied with this binding; no mask above tests bit 1.
        executeBindingsOn(this.overlayState);
    }

    @Override
    public void setMediaItem(@Nullable MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.mediaItem);
        super.requestRebind();
    }

    @Override
    public void setItemState(@Nullable SelectionTracker itemState) {
        this.itemState = itemState;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.itemState);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included binding counts as pending even when this binding's own
        // flags are clear.
        if (this.overlayState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // The included binding is invalidated too, so the next pass refreshes both.
        this.overlayState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCandidatePanelChanged((OverlayState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so both bindings share one lifecycle
        // owner.
        this.overlayState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.mediaItem == variableId) {
            setMediaItem((MediaItem) variable);
        } else if (BindingIds.galleryViewModel == variableId) {
            setGalleryViewModel((GalleryViewModel) variable);
        } else if (BindingIds.itemState == variableId) {
            setItemState((SelectionTracker) variable);
        } else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }
}
