/*
 * Declares a provider that returns a View for a given parent through a ListenableFuture, so the
 * view can arrive later.
 */
package com.dalreren.perftest;

import android.view.View;
import android.view.ViewGroup;

@Stable
public interface ViewProvider2 {
    ListenableFuture<View> getView(ViewGroup parent);
}
