package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.ArrayList;

@Stable
public abstract class BaseDataSource implements androidx.media3.datasource.a_2 {

  private final ArrayList<TransferListener> listeners;
  private final boolean isNetwork;

  private int listenerCount;
  @Nullable
  private DataSpec dataSpec;


  protected BaseDataSource(boolean isNetwork) {
    this.isNetwork = isNetwork;
    // Initial capacity is 1, and the list grows as listeners are added.
    listeners = new ArrayList<>(1);
  }

  @Stable
  @Override
  public final void addTransferListener(TransferListener transferListener) {
    com.google.common.base.e.p(transferListener);
    // Duplicate listeners are ignored, and listenerCount tracks the list size.
    if (!listeners.contains(transferListener)) {
      listeners.add(transferListener);
      listenerCount++;
    }
  }

  /**
   * Notifies listeners that {@code bytesTransferred} bytes have been transferred.
   *
   * @param bytesTransferred The number of bytes transferred.
   */
  protected final void bytesTransferred(int bytesTransferred) {
    // Needs a prior transferStarted, because dataSpec is null before it and after transferEnded.
    DataSpec dataSpec = NullUtils.castNonNull(this.dataSpec);
    for (int i = 0; i < listenerCount; i++) {
      listeners.get(i).onBytesTransferred(this, dataSpec, isNetwork, bytesTransferred);
    }
  }

  /**
   * Notifies listeners that the transfer has ended.
   */
  protected final void transferEnded() {
    DataSpec dataSpec = NullUtils.castNonNull(this.dataSpec);
    for (int i = 0; i < listenerCount; i++) {
      listeners.get(i).onTransferEnd(this, dataSpec, isNetwork);
    }
    // Cleared only after all listeners are told, so they still receive the ending spec.
    this.dataSpec = null;
  }

  /**
   * Notifies listeners that a transfer is initializing.
   *
   * @param dataSpec The data to be transferred.
   */
  protected final void transferInitializing(DataSpec dataSpec) {
    // Does not store dataSpec. Only transferStarted does.
    for (int i = 0; i < listenerCount; i++) {
      listeners.get(i).onTransferInitializing(this, dataSpec, isNetwork);
    }
  }

  /**
   * Notifies listeners that a transfer has started.
   *
   * @param dataSpec The data being transferred.
   */
  protected final void transferStarted(DataSpec dataSpec) {
    // Stored before notifying, so bytesTransferred triggered from onTransferStart sees it.
    this.dataSpec = dataSpec;
    for (int i = 0; i < listenerCount; i++) {
      listeners.get(i).onTransferStart(this, dataSpec, isNetwork);
    }
  }

}
