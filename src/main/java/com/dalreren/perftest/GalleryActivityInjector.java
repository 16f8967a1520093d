/*
 * Declares a single method that takes a GalleryActivity instance to fill in.
 */
package com.dalreren.perftest;

import com.oplus.microfiche.ui.GalleryActivity;

public interface GalleryActivityInjector {
    void injectGalleryActivity(GalleryActivity instance);
}
