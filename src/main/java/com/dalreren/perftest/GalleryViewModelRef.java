package com.dalreren.perftest;

/**
 * Holds the fully-qualified name of the GalleryViewModel class.
 */
public final class GalleryViewModelRef {
    /**
     * The fully-qualified name of the GalleryViewModel class.
     */
    public static String galleryViewModelClassName = "com.oplus.microfiche.ui.gallery.GalleryViewModel";
}
