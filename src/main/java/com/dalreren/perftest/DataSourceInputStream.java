/*
 * Exposes a media3 DataSource as a java.io.InputStream. The source is opened with the stored
 * DataSpec the first time either read or open runs, and later calls do not open it again. Each
 * read overload passes through to the three-argument read, which adds every chunk to a running
 * byte count. Close shuts the source only once.
 */
package com.dalreren.perftest;

import androidx.media3.datasource.DataSource;

import java.io.IOException;
import java.io.InputStream;

/** A utility input stream that wraps a {@link DataSource}. */
@Stable
public final class DataSourceInputStream extends InputStream {

  private final DataSource dataSource;
  private final DataSpec dataSpec;
  private final byte[] singleByteBuffer;

  private boolean opened = false;
  private boolean closed = false;
  private long bytesRead;

  public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
    this.dataSource = dataSource;
    this.dataSpec = dataSpec;
    singleByteBuffer = new byte[1];
  }

  private void openIfNeeded() throws IOException {
    if (!opened) {
      dataSource.open(dataSpec);
      opened = true;
    }
  }

  /** Opens the underlying data source if not yet opened. */
  public void open() throws IOException {
    openIfNeeded();
  }

  @Override
  public void close() throws IOException {
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }

  @Override
  public int read() throws IOException {
    // The 0xFF mask turns a stored byte of -1 into 255, so a real data byte is never confused with
    // the end-of-stream value -1.
    return read(singleByteBuffer) == -1 ? -1 : singleByteBuffer[0] & 0xFF;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, /* offset= */ 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    com.google.common.base.e.v(!closed);
    openIfNeeded();
    int bytesRead = dataSource.read(buffer, offset, length);
    // A -1 from the source marks end of input and is passed through without adding to the running
    // count.
    if (bytesRead == -1) {
      return -1;
    }
    this.bytesRead += bytesRead;
    return bytesRead;
  }

}
