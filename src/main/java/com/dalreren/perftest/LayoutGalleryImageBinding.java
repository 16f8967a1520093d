/*
 * Data binding for a gallery image item. It maps a frame layout root, a big image view and a
 * motion photo view, and rebinds the image cover from a GalleryItemUiModel and that item's
 * observable showLarger flag. pendingFlags is a bitmask under synchronized(this): 1 marks a
 * showLarger change, 2 a new item, and 4 a full invalidation. executeBindings takes and clears the
 * mask, re-registers observation on the current item's flag, and passes the item and flag value to
 * MediaBindings.bindMediaCover.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.motion.view.view.MotionPhotoView;
import com.oplus.community.screens.R;
import com.oplus.microfiche.ui.CommunityBigImageView;

public class LayoutGalleryImageBinding extends BaseMotionPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout frameLayout;
    private long pendingFlags = -1L;

    static {
        // Only the motion photo view is mapped by id, into slot 2; slot 0 is the root frame layout
        // and slot 1 the big image view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.motionPhotoImage, 2);
    }

    public LayoutGalleryImageBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds
                )
        );
    }

    private LayoutGalleryImageBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 declares one observed local field: slot 0 holds the item's showLarger
        // ObservableBoolean.
        super(
                bindingComponent, root, 1,
                (CommunityBigImageView) bindings[1],
                (MotionPhotoView) bindings[2]
        );
        this.bigImageView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding has no included bindings, so the local mask alone decides.
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-invalidation bit.
            this.pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        if (localFieldId != 0) {
            return false;
        }

        return onStateFieldChange((ObservableBoolean) object, fieldId);
    }

    private boolean onStateFieldChange(
            final ObservableBoolean object,
            final int fieldId
    ) {
        boolean result;
        // A change of the showLarger flag (an observable field notifies _all) marks bit 1; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean result;
        if (BR.item == variableId) {
            // The item variable is routed to setMotionState; any other id returns false.
            setMotionState((GalleryItemUiModel) value);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setMotionState(@Nullable final GalleryItemUiModel item) {
        this.item = item;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        boolean showLarger = false;
        synchronized (this) {
            flag = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final GalleryItemUiModel item = this.item;
        ObservableBoolean showView = null;
        // Mask 0x7 means any of the three bits recomputes the cover, so toggling showLarger by
        // itself triggers a rebind.
        if ((flag & 0x7L) != 0L) {
            if (item != null) {
                showView = item.getShowLarger();
            }
            // Re-registering on each pass moves observation to the current item's flag and drops
            // the old one. A null item or flag stops observing and leaves showLarger false.
            this.updateRegistration(0, showView);
            if (showView != null) {
                showLarger = showView.get();
            }
        }

        // bindMediaCover is still called when the item is null, with showLarger false.
        if ((flag & 0x7L) != 0L) {
            MediaBindings.bindMediaCover(
                    this.bigImageView, item, showLarger
            );
        }
    }
}
