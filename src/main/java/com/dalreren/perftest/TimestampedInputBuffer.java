package com.dalreren.perftest;

import androidx.media3.decoder.DecoderInputBuffer;

/** Input buffer with an extra timestamp. */
@Stable
public final class TimestampedInputBuffer extends DecoderInputBuffer {
  /** Timestamp associated with the buffer. */
  public long timestampUs;
  /**
   * Constructs instance.
   */
  public TimestampedInputBuffer() {
    // Uses DecoderInputBuffer's normal buffer replacement mode.
    super(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
  }
}
