/*
 * Binds a gallery item layout to a MediaItem, a GalleryViewModel and a SelectionTracker, and
 * writes the check box state back into the tracker's originalChecked flag. Setters and the
 * observed flag set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, then updates only the views whose masks match.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.oplus.microfiche.entity.SelectionSpec;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.internal.widget.CheckableButton;
import com.oplus.microfiche.ui.GalleryBindingAdapters;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public class GalleryItemBinding2 extends OverlayState  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-only views get fixed slots 3 and 4; slots 0 to 2 hold the root, the check box and
        // the checkable button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.microfiche.R.id.selectedMedias, 3);
        sViewsWithIds.put(com.oplus.microfiche.R.id.divider, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Inverse binding: copies the check box's checked state into the current tracker's
        // originalChecked; if the tracker or its flag is null, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of mediaStatus.originalChecked
            boolean mediaStatusOriginalCheckedJavaLangObjectNull = false;
            // mediaStatus
            SelectionTracker mediaStatus = mMediaStatus;
            // mediaStatus.originalChecked
            ObservableBoolean mediaStatusOriginalChecked = null;
            // mediaStatus != null
            boolean mediaStatusJavaLangObjectNull = false;
            // checkBox.isChecked()
            boolean checkBoxIsChecked = false;

            checkBoxIsChecked = checkBox.isChecked();

            mediaStatusJavaLangObjectNull = (mediaStatus) != (null);
            if (mediaStatusJavaLangObjectNull) {
                mediaStatusOriginalChecked = mediaStatus.getOriginalChecked();

                mediaStatusOriginalCheckedJavaLangObjectNull = (mediaStatusOriginalChecked) != (null);
                if (mediaStatusOriginalCheckedJavaLangObjectNull) {
                    // When the value changes, this notifies the flag's observers, and this binding
                    // observes it through slot 0, so the change returns as bit 0x1 and a rebind.
                    mediaStatusOriginalChecked.set(((boolean) checkBoxIsChecked));
                }
            }
        }
    };

    public GalleryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GalleryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, for originalChecked. Views go to the base class in
        // its parameter order, which puts slot 4 before slot 3.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (CheckableButton) bindings[2]
            , (View) bindings[4]
            , (View) bindings[3]
            );
        this.checkBox.setTag(null);
        this.mediaCheckBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x10 alone matches every mask in executeBindings (0x19,
                // 0x18, 0x10, 0x16), so every view is refreshed.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false so the caller learns this layout lacks that variable.
        boolean variableSet = true;
        if (MicroficheBR.mediaItem == variableId) {
            setMediaItem((MediaItem) variable);
        }
        else if (MicroficheBR.galleryViewModel == variableId) {
            setGalleryViewModel((GalleryViewModel) variable);
        }
        else if (MicroficheBR.mediaStatus == variableId) {
            setMediaStatus((SelectionTracker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaItem(@Nullable MediaItem MediaItem) {
        this.mMediaItem = MediaItem;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x16, so a new media item re-runs bindChecked alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MicroficheBR.mediaItem);
        super.requestRebind();
    }
    @Override
    public void setGalleryViewModel(@Nullable GalleryViewModel GalleryViewModel) {
        this.mGalleryViewModel = GalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MicroficheBR.galleryViewModel);
        super.requestRebind();
    }
    @Override
    public void setMediaStatus(@Nullable SelectionTracker MediaStatus) {
        this.mMediaStatus = MediaStatus;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x19 and 0x18, so both the checked state and the check box
            // visibility are recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MicroficheBR.mediaStatus);
        super.requestRebind();
    }

    private boolean onOriginalCheckedChanged(ObservableBoolean mediaStatusOriginalChecked, int fieldId) {
        // Only the _all id sets bit 0x1, which re-reads the flag's value through mask 0x19; any
        // other id returns false and schedules nothing.
        if (fieldId == MicroficheBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOriginalCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter racing with this bind sets fresh bits for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaItem mediaItem = mMediaItem;
        GalleryViewModel galleryViewModel = mGalleryViewModel;
        SelectionTracker mediaStatus = mMediaStatus;

        int mediaStatusSelectionSpecGetEnableOriginalViewGONEViewVISIBLE = 0;
        boolean mediaStatusSelectionSpecGetEnableOriginal = false;
        boolean mediaStatusOriginalCheckedGet = false;
        ObservableBoolean mediaStatusOriginalChecked = null;
        SelectionSpec mediaStatusSelectionSpec = null;

        // Example: after setMediaItem alone the flags are 0x2, which misses 0x19, 0x18 and 0x10,
        // so the tracker is not read and only bindChecked runs.
        if ((dirtyFlags & 0x19L) != 0) {

            // Visibility depends only on the tracker, so a bare change of the flag (0x1) does not
            // recompute it.
            if ((dirtyFlags & 0x18L) != 0) {

                if (mediaStatus != null) {
                    // read mediaStatus.selectionSpec
                    mediaStatusSelectionSpec = mediaStatus.getSelectionSpec();
                }


                if (mediaStatusSelectionSpec != null) {
                    // read mediaStatus.selectionSpec.getEnableOriginal()
                    mediaStatusSelectionSpecGetEnableOriginal = mediaStatusSelectionSpec.getEnableOriginal();
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(mediaStatusSelectionSpecGetEnableOriginal) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read mediaStatusSelectionSpecGetEnableOriginal ? View.VISIBLE : View.GONE
                mediaStatusSelectionSpecGetEnableOriginalViewGONEViewVISIBLE = ((mediaStatusSelectionSpecGetEnableOriginal) ? (View.VISIBLE) : (View.GONE));
            }


            if (mediaStatus != null) {
                // read mediaStatus.originalChecked
                mediaStatusOriginalChecked = mediaStatus.getOriginalChecked();
            }
            // Called even with null so slot 0 stops observing a previous tracker's flag and starts
            // on the new one.
            updateRegistration(0, mediaStatusOriginalChecked);


            if (mediaStatusOriginalChecked != null) {
                // read mediaStatus.originalChecked.get()
                mediaStatusOriginalCheckedGet = mediaStatusOriginalChecked.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, mediaStatusOriginalCheckedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.checkBox.setVisibility(mediaStatusSelectionSpecGetEnableOriginalViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on a full invalidation, with no OnCheckedChangeListener and
            // checkedListener as the inverse hook.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            GalleryBindingAdapters.bindChecked(this.mediaCheckBox, galleryViewModel, mediaItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
