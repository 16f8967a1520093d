package com.dalreren.perftest;

import androidx.annotation.Nullable;
import androidx.media3.extractor.ChunkIndex;

/** Facilitates retrieval of a {@link ChunkIndex}. */
@Stable
public interface ChunkIndexHolder {

  /** Returns the {@link ChunkIndex} (or {@code null} if not available). */
  @Nullable
  ChunkIndex getChunkIndex();
}
