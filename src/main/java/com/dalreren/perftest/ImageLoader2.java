/*
 * Contract for loading images by type with progress and cache callbacks, cancelling one type or
 * all requests, and prefetching a URI. Listener methods are marked for the UI thread.
 */
package com.dalreren.perftest;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

public interface ImageLoader2 {
  void loadImage(int type, Uri imageUrl, LoadListener loadListener);

  void cancel(int type);

  void prefetch(Uri smartThumbUrl);

  void cancelAll();

  @UiThread
  interface LoadListener {
    void onStart();

    void onProgress(int percent);

    void onSuccess(File resourceFile);

    void onCacheHit(int type, File resourceFile);

    void onCacheMiss(int type, File resourceFile);

    void onFail(Exception e);

    void onFinish();
  }
}
