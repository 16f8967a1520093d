package com.dalreren.perftest;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.datasource.DataSource;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** A {@link DataSource} that reads data at a given priority. */
@Stable
public final class PriorityDataSource implements DataSource {

  private final DataSource upstream;
  private final PriorityTaskManager priorityTaskManager;
  /**
   * Passed to proceedOrThrow before every open and every read.
   */
  private final int priority;

  /**
   * Constructs a PriorityDataSource.
   *
   * @param upstream The upstream {@link DataSource}.
   * @param priorityTaskManager The {@link PriorityTaskManager} to use.
   * @param priority The priority to use when accessing the upstream {@link DataSource}.
   */
  public PriorityDataSource(
      DataSource upstream, PriorityTaskManager priorityTaskManager, int priority) {
    this.upstream = Preconditions.checkNotNull(upstream);
    this.priorityTaskManager = Preconditions.checkNotNull(priorityTaskManager);
    this.priority = priority;
  }

  @Override
  public void addTransferListener(DataTransferListener transferListener) {
    // A null listener fails here, before upstream sees it.
    Preconditions.checkNotNull(transferListener);
    upstream.addTransferListener(transferListener);
  }

  /**
   * close and the metadata getters skip the priority check, so cleanup is never refused.
   */
  @Override
  public void close() throws IOException {
    upstream.close();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  @Nullable
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public long open(DataRequestSpec dataSpec) throws IOException {
    // Throws before upstream is touched if the manager does not let this priority proceed.
    priorityTaskManager.proceedOrThrow(priority);
    return upstream.open(dataSpec);
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // Checked on each read as well, so an open transfer stops once a higher-priority task
    // registers.
    priorityTaskManager.proceedOrThrow(priority);
    return upstream.read(buffer, offset, readLength);
  }

}
