/*
 * Declares the data binding for a gallery media cell with a selection overlay. It exposes the
 * check box, checkable button, overlay and selection views, and it carries three bindable
 * variables: the gallery view model, the media item and the item's selection status. Subclasses
 * implement the setters that put those values in place.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.internal.widget.CheckableButton;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

public abstract class OverlayState extends ViewDataBinding {

    @Bindable
    protected GalleryViewModel galleryViewModel;

    @NonNull
    public final CheckBox checkBox;

    @Bindable
    protected MediaItem mediaItem;

    @NonNull
    public final CheckableButton mediaCheckBox;

    @Bindable
    protected SelectionTracker mediaStatus;

    /**
     * The only view reference marked nullable, so callers must check it before use.
     */
    @Nullable
    public final View overlay;

    @NonNull
    public final View selectionView;

    protected OverlayState(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox, CheckableButton mediaCheckBox, View overlay, View selectionView) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.mediaCheckBox = mediaCheckBox;
        this.overlay = overlay;
        this.selectionView = selectionView;
    }

    public abstract void setGalleryViewModel(@Nullable GalleryViewModel galleryViewModel);

    public abstract void setMediaItem(@Nullable MediaItem mediaItem);

    public abstract void setMediaStatus(@Nullable SelectionTracker selectionTracker);
}
