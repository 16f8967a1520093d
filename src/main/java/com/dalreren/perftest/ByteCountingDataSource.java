package com.dalreren.perftest;

import static com.dalreren.perftest.Preconditions.checkNotNull;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.datasource.DataSource;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link DataSource} that passes through to another {@link DataSource}, but keeps track of the
 * total number of bytes that have been successfully read.
 */
@UnstableApi
public final class ByteCountingDataSource implements DataSource {

  private final DataSource upstream;
  private Uri openedUri;
  private Map<String, List<String>> openedResponseHeaders;
  private long bytesRead;

  public ByteCountingDataSource(DataSource upstream) {
    this.upstream = checkNotNull(upstream);
    // Before the first open, the getters return Uri.EMPTY and an empty map, never null.
    openedUri = Uri.EMPTY;
    openedResponseHeaders = Collections.emptyMap();
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // Set to the requested URI first, so it has a value even if upstream.open throws.
    openedUri = dataSpec.uri;
    openedResponseHeaders = Collections.emptyMap();

    try {
      return upstream.open(dataSpec);
    } finally {
      @Nullable Uri uri = getUri();
      // A null upstream URI keeps the requested one.
      if (uri != null) {
        openedUri = uri;
      }
      openedResponseHeaders = getResponseHeaders();
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int bytesSkipped = upstream.read(buffer, offset, length);
    // -1 marks the end of the input
    if (bytesSkipped != -1) {
      // The count persists across open and close. Only resetBytesRead clears it.
      bytesRead += bytesSkipped;
    }
    return bytesSkipped;
  }

  @Override
  public @Nullable Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void close() throws IOException {
    // Closing leaves the opened URI, headers and byte count intact, so they can still be read
    // afterwards.
    upstream.close();
  }


  /**
   * Returns the total number of bytes that have been successfully read since creation or the last
   * call to {@link #resetBytesRead()}.
   */
  public long getBytesRead() {
    return bytesRead;
  }

  /**
   * Returns the {@link Uri} associated with the source the last time {@link #open} was called, or
   * {@link Uri#EMPTY} if open has not been called.
   */
  public Uri getOpenedUri() {
    return openedUri;
  }


  /**
   * Returns the response headers last time {@link #open} was called, or an empty map if open has
   * not been called.
   */
  public Map<String, List<String>> getOpenedResponseHeaders() {
    return openedResponseHeaders;
  }

  /** Resets the number of bytes read as exposed by {@link #getBytesRead()} to zero. */
  public void resetBytesRead() {
    bytesRead = 0;
  }
}
