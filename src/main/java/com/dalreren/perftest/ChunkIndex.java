package com.dalreren.perftest;

import java.util.Arrays;

/**
 * Indexes of media chunks inside a container.
 */
@Stable
public final class ChunkIndex implements SeekMap {

  /** The number of chunks. */
  public final int length;

  /** Chunk indexed {@code i} begins at {@link #offsets}[i] bytes in the container. */
  public final long[] offsets;

  /** Chunk indexed {@code i} can be up to {@link #sizes}[i] bytes in size. */
  public final int[] sizes;

  /** Chunk indexed {@code i} begins at {@link #timesUs}[i] in the presentation timebase. */
  public final long[] timesUs;

  /** Chunk {@code i} ends (exclusive) at {@link #timesUs}[i] + {@link #durationsUs}[i]. */
  public final long[] durationsUs;

  /**
   * End time of the last chunk, or 0 for an empty index.
   */
  private final long durationUs;

  /**
   * @param sizes {@link #sizes}.
   * @param offsets {@link #offsets}.
   * @param durationsUs {@link #durationsUs}.
   * @param timesUs {@link #timesUs}.
   */
  public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    // The arrays are stored as given and must all have sizes.length entries.
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;
    length = sizes.length;
    if (length > 0) {
      // The last chunk's start plus its duration. Times [0, 2000] with durations [2000, 1500] give
      // 3500.
      durationUs = durationsUs[length - 1] + timesUs[length - 1];
    } else {
      durationUs = 0;
    }
  }

  /**
   * Returns the chunk index for the specified time in microseconds.
   *
   * @param timeUs A time in microseconds.
   * @return The corresponding index of the chunk that should be loaded.
   */
  public int indexOfTime(long timeUs) {
    // timesUs must be in ascending order for this binary search.
    return ClassLoaders.binarySearchFloor(timesUs, timeUs, true, true);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    int chunkIndex = indexOfTime(timeUs);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // A single point is enough when the chunk starts at or after timeUs, or when it is the last
    // one. Otherwise the next chunk's start is added, so the two points bracket timeUs.
    if (seekPoint.timeUs >= timeUs || chunkIndex == length - 1) {
      return new SeekMap.SeekPoints(seekPoint);
    } else {
      SeekPoint oneMorePoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekMap.SeekPoints(seekPoint, oneMorePoint);
    }
  }

  @Override
  public String toString() {
    return "ChunkIndex(length=" + length
            + ", sizes=" + Arrays.toString(sizes)
            + ", offsets=" + Arrays.toString(offsets)
            + ", timeUs=" + Arrays.toString(timesUs)
            + ", durationsUs=" + Arrays.toString(durationsUs)
            + ")";
  }
}
