/*
 * Binds a gallery screen's header and content area to a GalleryViewModel and a CheckableItem,
 * tracking what changed in a bit set of dirty flags. Setters and observed-field callbacks set bits
 * and request a rebind. executeBindings then takes a copy of the bits and clears them under a
 * lock, and updates only the views whose inputs changed. Three observables are watched: the item's
 * checked state, the view model's empty state and its current album LiveData. The select checkbox
 * writes its state back to the item, and clicks on the title and subtitle go through
 * _internalCallbackOnClick to the view model.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;


import com.oplus.microfiche.internal.entity.AlbumItem;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public class AlbumFilterBindingImpl extends AlbumFilterBinding implements ClickHandler2.Callback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    /**
     * Two-way binding for the checkbox. When the user changes it, this copies isChecked into the
     * item's original-checked observable, and it does nothing if no item or no observable is set.
     * It is attached only on a full rebind.
     */
    private InverseBindingListener checkedListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    boolean checked = selectCheckBox.isChecked();

                    CheckableItem checkableItem = AlbumFilterBindingImpl.this.state;
                    if (checkableItem != null) {
                        ObservableBoolean originalChecked = checkableItem.getOriginalChecked();
                        if (originalChecked != null) {
                            originalChecked.set(checked);
                        }
                    }
                }
            };
    /**
     * Bit meanings: 0x1 is the checked observable, 0x2 the empty-state observable, 0x4 the
     * current-album LiveData, 0x8 the view model, 0x10 the item and 0x20 full invalidation.
     * Starting at -1 marks every bit dirty, so hasPendingBindings is true before the first bind.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings fills slot 10 with the toolbar and slot 11 with the header barrier by id.
        // The other slots come from view tags, and the constructor clears those tags once the
        // views are captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.microfiche.R.id.toolbar, 10);
        sViewsWithIds.put(com.oplus.microfiche.R.id.barrierHeader, 11);
    }

    public AlbumFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AlbumFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three ids handled by
        // onFieldChange.
        super(bindingComponent, root, 3
                , (Barrier) bindings[11]
                , (View) bindings[8]
                , (TextView) bindings[5]
                , (CheckBox) bindings[9]
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (COUIViewPager2) bindings[7]
                , (COUITabLayout) bindings[3]
                , (TextView) bindings[1]
                , (COUIToolbar) bindings[10]
                , (View) bindings[2]
        );
        this.divider.setTag(null);
        this.subtitle.setTag(null);
        this.selectCheckBox.setTag(null);
        this.fragmentContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.pager.setTag(null);
        this.tabLayout.setTag(null);
        this.title.setTag(null);
        this.shadow.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 passed here are the sourceId values that _internalCallbackOnClick
        // switches on: 1 goes to the title and 2 to the subtitle.
        this.secondClickListener = new ClickHandler2(this, 2);
        this.firstClickListener = new ClickHandler2(this, 1);
        // Schedules the first bind; no view reflects the variables until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click on the title (id 1) asks the view model to open the picker, and a click on the
        // subtitle (id 2) asks it to refresh. With no view model bound, the click is ignored.
        switch (sourceId) {
            case 1: {
                GalleryViewModel galleryViewModel = viewModel;
                if (galleryViewModel != null) {
                    galleryViewModel.requestOpenPicker();
                }
                break;
            }
            case 2: {
                GalleryViewModel galleryViewModel = viewModel;
                if (galleryViewModel != null) {
                    galleryViewModel.requestRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable GalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 alone covers every view-model-derived branch in executeBindings, because the
            // masks 0x28, 0x2a and 0x2c all include it.
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean checked = false;
        // The flags are read and zeroed together under the lock. Changes that arrive while binding
        // runs then set fresh bits for the next pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalleryViewModel viewModel = this.viewModel;
        CheckableItem checkableItem = this.state;
        boolean albumMissing;
        int multiAlbumVisibility = 0;
        int contentVisibility;
        AlbumItem data;
        int viewModelIsMultiSelect = 0;
        int singleAlbumVisibility = 0;
        String albumTitle;
        // 0x2e is the union of the view-model, empty-state, current-album and full-invalidation
        // bits. If none of them changed, all view-model-derived values keep their defaults and no
        // observable is registered again.
        if ((0x2eL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                boolean viewModelIsMultiSelect1;
                boolean hasMultipleAlbum = false;
                if (viewModel != null) {
                    viewModelIsMultiSelect1 = viewModel.isMultiSelect();
                    hasMultipleAlbum = viewModel.hasMultipleAlbums();
                } else {
                    viewModelIsMultiSelect1 = false;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    if (viewModelIsMultiSelect1) {
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    if (hasMultipleAlbum) {
                        dirtyFlags |= 0x8080;
                    } else {
                        dirtyFlags |= 0x4040;
                    }
                }
                // The visibility codes are View.VISIBLE (0) and View.GONE (8). Example: a view
                // model with multiple albums shows the pager and tab layout and hides the
                // single-album container and shadow. The reverse holds otherwise, and with no view
                // model every flag is false.
                viewModelIsMultiSelect = viewModelIsMultiSelect1 ? 0 : 8;
                multiAlbumVisibility = hasMultipleAlbum ? 0 : 8;
                singleAlbumVisibility = hasMultipleAlbum ? 8 : 0;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableBoolean mfcIsEmpty = null;
                if (viewModel != null) {
                    mfcIsEmpty = viewModel.getEmptyState();
                }
                // Registering under local id 1 makes later changes to the empty-state observable
                // come back through onFieldChange as bit 0x2, so only the fragment container is
                // bound again.
                updateRegistration(1, mfcIsEmpty);
                boolean androidXBaseFragment = false;
                if (mfcIsEmpty != null) {
                    androidXBaseFragment = mfcIsEmpty.get();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (androidXBaseFragment) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                contentVisibility = androidXBaseFragment ? 0 : 8;
            } else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                boolean currentAlbum = false;
                LiveData<AlbumItem> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getCurrentAlbum();
                }
                // This is observed as local id 2, so a new album value sets bit 0x4 and the title
                // is bound again.
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    data = liveData.getValue();
                } else {
                    data = null;
                }
                if (data == null) {
                    currentAlbum = true;
                }
                // Bit 0x400 records that an album value is present, and the code below reads it to
                // decide whether to resolve the album's name.
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (currentAlbum) {
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                albumMissing = currentAlbum;
            } else {
                albumMissing = false;
                data = null;
            }
        } else {
            albumMissing = false;
            contentVisibility = 0;
            data = null;
        }

        // 0x31 covers the checked observable, a new item and full invalidation. With no item or no
        // observable, checked stays false.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableBoolean checkedField = null;
            if (checkableItem != null) {
                checkedField = checkableItem.getOriginalChecked();
            }
            updateRegistration(0, checkedField);
            if (checkedField != null) {
                checked = checkedField.get();
            }
        }
        if ((dirtyFlags & 0x400) != 0) {
            if (data != null) {
                albumTitle = data.resolveAlbumName();
            } else {
                albumTitle = null;
            }
        } else {
            albumTitle = null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Example: when the LiveData value is null, the title shows the all-albums string
            // resource; when an album is set, it shows resolveAlbumName(). If the mask does not
            // match, setText below is skipped, so the null title computed here is never applied.
            albumTitle = albumMissing ? this.title.getResources().getString(com.oplus.community.resources.R.string.nova_community_album_all) : albumTitle;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.divider.setVisibility(viewModelIsMultiSelect);
            this.selectCheckBox.setVisibility(viewModelIsMultiSelect);
            this.container.setVisibility(singleAlbumVisibility);
            this.pager.setVisibility(multiAlbumVisibility);
            this.tabLayout.setVisibility(multiAlbumVisibility);
            this.shadow.setVisibility(singleAlbumVisibility);
        }
        // Listeners are attached only on a full rebind (bit 0x20). They read the current view
        // model and item at click time, so they need no rebinding when those change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.subtitle.setOnClickListener(this.secondClickListener);
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.checkedListener);
            this.title.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.fragmentContainer.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.title, albumTitle);
        }
    }

    @Override
    public void setState(@Nullable CheckableItem checkableItem) {
        this.state = checkableItem;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.checkableItem);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, yet every top-level mask tested in executeBindings includes it, so
            // all views are recomputed.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered local id to its handler. An unknown id returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onCheckedFieldChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onFlagFieldChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onLiveDataChanged((LiveData<AlbumItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare, so callers know the value
        // was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((GalleryViewModel) variable);
        } else if (BR.checkableItem == variableId) {
            setState((CheckableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onFlagFieldChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. Notifications for a
        // specific property id are ignored and return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        return true;
    }

    private boolean onLiveDataChanged(LiveData<AlbumItem> liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        return true;
    }

    private boolean onCheckedFieldChanged(ObservableBoolean checkbox, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        return true;
    }
}
