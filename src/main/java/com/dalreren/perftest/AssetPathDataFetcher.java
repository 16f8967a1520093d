package com.dalreren.perftest;

import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * Loads data from an asset path. Subclasses decide how to open and close it.
 */
public abstract class AssetPathDataFetcher<T> implements DataFetcher<T> {
  private final AssetManager assetManager;
  private final String assetPath;
  private T cachedData;

  /**
   * Constructs a fetcher for an asset path.
   *
   * @param assetManager An asset manager for retrieving assets to decode.
   * @param assetPath The path to the asset in the asset directory.
   */
  public AssetPathDataFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
    try {
      // The data is kept so cleanup can close it later.
      cachedData = openData(assetManager, assetPath);
      callback.onDataReady(cachedData);
    } catch (IOException e) {
      // The failure is logged only when DEBUG is loggable for this tag. The callback is always
      // told.
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cleanup() {
    // Null when loadData never ran or openData threw.
    if (cachedData != null) {
      try {
        // Close errors are dropped because the data is being discarded anyway.
        closeData(cachedData);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @Override
  public void cancel() {
    // do nothing
  }

  @Override
  @NonNull
  public DataSource getDataSource() {
    // Assets are read from the installed package, so the source is local.
    return DataSource.LOCAL;
  }

  /** Create an object to represent the data from an asset manager. */
  protected abstract T openData(AssetManager assetManager, String assetPath) throws IOException;

  /** Close any objects used to represent the loaded data. */
  protected abstract void closeData(T data) throws IOException;
}
