/*
 * Decoder input buffer with an extra mutable long timestamp field.
 */
package com.dalreren.perftest;

import androidx.media3.decoder.DecoderInputBuffer;

@Stable
public class TimedInputBuffer extends DecoderInputBuffer {
  public long timestamp;

  public TimedInputBuffer() {
    super(1);
  }
}
