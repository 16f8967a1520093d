/*
 * Binds a selected-media cell: a check box tied two-way to mediaStatus.originalChecked, and a
 * CheckableButton bound through GalleryBindingAdapters to the gallery view model and media item.
 * Setters record dirty bits and request a rebind. executeBindings takes and clears those bits
 * under the lock and updates only the views whose inputs changed. The ObservableBoolean read from
 * mediaStatus is registered as local field 0, so its changes return through onFieldChange as bit
 * 0x1, while user toggles flow back into it through checkedChangeListener.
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

import com.oplus.microfiche.R;
import com.oplus.microfiche.entity.SelectionSpec;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.internal.widget.CheckableButton;
import com.oplus.microfiche.ui.GalleryBindingAdapters;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public class SelectedMediaItemBinding extends OverlayState {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // selectedMedias is the only view mapped by id, at slot 3 of the 4-slot array; slots 1 and
        // 2 hold the two check views and slot 0 the root.
        sViewsWithIds.put(R.id.selectedMedias, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // writes the check box state back into mediaStatus.originalChecked
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Writes the box's current state into the observable only when mediaStatus and its
            // originalChecked are both non-null, and otherwise drops the toggle. Setting the
            // observable leads back through onFieldChange to bit 0x1, so a rebind follows.
            boolean originalCheckedJavaLangBooleanTrue = checkBox.isChecked();
            // mediaStatus != null
            boolean mediaStatusJavaLangObjectNull = false;
            // mediaStatus.originalChecked != null
            boolean mediaStatusOriginalCheckedJavaLangObjectNull = false;
            // mediaStatus
            SelectionTracker mediaStatus = SelectedMediaItemBinding.this.mediaStatus;
            // mediaStatus.originalChecked
            ObservableBoolean mediaStatusOriginalChecked = null;


            mediaStatusJavaLangObjectNull = (mediaStatus) != (null);
            if (mediaStatusJavaLangObjectNull) {


                mediaStatusOriginalChecked = mediaStatus.getOriginalChecked();

                mediaStatusOriginalCheckedJavaLangObjectNull = (mediaStatusOriginalChecked) != (null);
                if (mediaStatusOriginalCheckedJavaLangObjectNull) {



                    mediaStatusOriginalChecked.set(originalCheckedJavaLangBooleanTrue);
                }
            }
        }
    };

    /**
     * Bits are 0x1 for originalChecked changed, 0x2 for mediaItem, 0x4 for galleryViewModel, 0x8
     * for mediaStatus and 0x10 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public SelectedMediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectedMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, which is used for originalChecked;
        // the third view argument is null.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (CheckableButton) bindings[2]
            , null
            , (View) bindings[3]
            );
        this.checkBox.setTag(null);
        this.mediaCheckBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so a full refresh updates
                // every view and installs the check box listeners.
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
        boolean variableSet = true;
            // Each known id routes to its typed setter, which casts the argument, and an unknown
            // id returns false.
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
    public void setGalleryViewModel(@Nullable GalleryViewModel GalleryViewModel) {
        this.galleryViewModel = GalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MicroficheBR.galleryViewModel);
        super.requestRebind();
    }
    @Override
    public void setMediaItem(@Nullable MediaItem MediaItem) {
        this.mediaItem = MediaItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MicroficheBR.mediaItem);
        super.requestRebind();
    }
    @Override
    public void setMediaStatus(@Nullable SelectionTracker MediaStatus) {
        this.mediaStatus = MediaStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MicroficheBR.mediaStatus);
        super.requestRebind();
    }

    /**
     * Only a change to the originalChecked property marks bit 0x1 and returns true to report the
     * binding as dirty; any other property id returns false.
     */
    private boolean onOriginalCheckedChanged(ObservableBoolean MediaStatusOriginalChecked, int fieldId) {
        if (fieldId == MicroficheBR.originalChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made in executeBindings, and no other slot exists.
        switch (localFieldId) {
            case 0 :
                return onOriginalCheckedChanged((ObservableBoolean) object, fieldId);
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
        boolean mediaStatusOriginalCheckedGet = false;
        MediaItem mediaItem = this.mediaItem;
        ObservableBoolean mediaStatusOriginalChecked = null;
        GalleryViewModel galleryViewModel = this.galleryViewModel;
        SelectionTracker mediaStatus = this.mediaStatus;
        SelectionSpec mediaStatusSelectionSpec = null;
        int mediaStatusSelectionSpecEnableOriginalViewVISIBLEViewGONE = 0;
        boolean mediaStatusSelectionSpecEnableOriginal = false;

        // Mask 0x19 covers originalChecked, mediaStatus and a full refresh, and 0x18 narrows that
        // to mediaStatus and a full refresh for the selection spec. For example, if only
        // setMediaStatus ran, the flags are 0x8, so both blocks run, but 0x8 & 0x16 is 0 and
        // mediaCheckBox is left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {

                    if (mediaStatus != null) {
                        // read mediaStatus.selectionSpec
                        mediaStatusSelectionSpec = mediaStatus.getSelectionSpec();
                    }


                    if (mediaStatusSelectionSpec != null) {
                        // read mediaStatus.selectionSpec.enableOriginal
                        mediaStatusSelectionSpecEnableOriginal = mediaStatusSelectionSpec.getEnableOriginal();
                    }
                if((dirtyFlags & 0x18L) != 0) {
                    if(mediaStatusSelectionSpecEnableOriginal) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read mediaStatusSelectionSpecEnableOriginal ? View.VISIBLE : View.GONE
                    mediaStatusSelectionSpecEnableOriginalViewVISIBLEViewGONE = ((mediaStatusSelectionSpecEnableOriginal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // Read here, outside the 0x18 block, because a bare originalChecked change (0x1)
                // still needs the current observable.
                if (mediaStatus != null) {
                    // read mediaStatus.originalChecked
                    mediaStatusOriginalChecked = mediaStatus.getOriginalChecked();
                }
            // Moves the observation in slot 0 to the observable that mediaStatus now holds. With
            // null, nothing is observed and the box is set unchecked.
            updateRegistration(0, mediaStatusOriginalChecked);


                if (mediaStatusOriginalChecked != null) {
                    // read mediaStatus.originalChecked.get()
                    mediaStatusOriginalCheckedGet = mediaStatusOriginalChecked.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, mediaStatusOriginalCheckedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // enableOriginal true shows the box; false, or a null spec or mediaStatus, hides it
            // with GONE.
            this.checkBox.setVisibility(mediaStatusSelectionSpecEnableOriginalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on a full refresh, because the listener reads mediaStatus itself when
            // it fires and needs no rebinding when mediaStatus changes.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (null), checkedChangeListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Runs for a mediaItem change (0x2), a galleryViewModel change (0x4) or a full
            // refresh, and either value may be null here.
            GalleryBindingAdapters.bindChecked(this.mediaCheckBox, galleryViewModel, mediaItem);
        }
    }
}
