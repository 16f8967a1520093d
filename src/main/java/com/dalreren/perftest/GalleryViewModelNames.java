/*
 * Holds a fully qualified view-model class name in a mutable public static string.
 */
package com.dalreren.perftest;

public final class GalleryViewModelNames {
  public static String galleryViewModelClass = "com.oplus.microfiche.ui.gallery.GalleryViewModel";
}
