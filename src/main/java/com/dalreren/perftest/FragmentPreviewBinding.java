package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.cardview.COUICardView;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.microfiche.R;
import com.oplus.microfiche.internal.entity.MediaItem;
import com.oplus.microfiche.ui.gallery.GalleryViewModel;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Data-binding base for the preview layout: exposes its views as final fields and leaves the three
 * bound variables to the concrete subclass, which must raise rebinds when they are set.
 */
public abstract class FragmentPreviewBinding extends ViewDataBinding {

    @NonNull
    public final BlurTarget blurTarget;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final OverlayState overlayState;
    @NonNull
    public final COUICardView cardView;
    @NonNull
    public final COUIViewPager2 viewPager;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the last value passed to setItemState; null until set, and the layout expressions see
     * null in that case.
     */
    @Bindable
    protected SelectionTracker itemState;
    @Bindable
    protected GalleryViewModel galleryViewModel;
    @Bindable
    protected MediaItem mediaItem;
    @NonNull
    public final COUIToolbar toolbar;

    /**
     * The view arguments come from the inflated layout in a fixed order; swapping two of the same
     * type compiles but wires the wrong view to a field.
     */
    protected FragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, BlurTarget blurTarget,
                                     BlurView blurView, OverlayState overlayState, COUICardView cardView,
                                     COUIViewPager2 viewPager, ConstraintLayout rootLayout, TextView titleText,
                                     COUIToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.overlayState = overlayState;
        this.cardView = cardView;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * This method receives a LayoutInflater and automatically binds all the views in the specified
     * layout XML file and returns it.
     *
     * @param inflater The LayoutInflater used to inflate the XML file.
     * @return An instance of the FragmentPreviewBinding class.
     */
    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component, so any adapters registered there apply
        // to this layout.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a LayoutInflater and automatically binds all the views in the specified
     * layout XML file and returns it.
     *
     * @param inflater         The LayoutInflater used to inflate the XML file.
     * @param bindingComponent Binding component to use with DataBinding.
     * @return An instance of the FragmentPreviewBinding class.
     */
    @Deprecated
    @NonNull
    public static FragmentPreviewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // The root is null and attach is false, so the caller must add the returned root view to a
        // parent itself; the cast holds only while fragment_preview is a data-binding layout that
        // generates this class.
        return (FragmentPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_preview, null,
                false, bindingComponent);
    }

    /**
     * Abstract method for setting a SelectionTracker instance.
     *
     * @param selectionTracker The SelectionTracker instance to set
     */
    public abstract void setItemState(@Nullable SelectionTracker selectionTracker);

    /**
     * Abstract method for setting a GalleryViewModel instance.
     *
     * @param galleryViewModel The GalleryViewModel instance to set
     */
    public abstract void setGalleryViewModel(@Nullable GalleryViewModel galleryViewModel);

    /**
     * Abstract method for setting a MediaItem instance.
     *
     * @param mediaItem The MediaItem instance to set
     */
    public abstract void setMediaItem(@Nullable MediaItem mediaItem);
}
