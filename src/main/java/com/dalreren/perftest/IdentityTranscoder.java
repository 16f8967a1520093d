/*
 * Transcoder that returns its input resource unchanged, shared as one stateless instance.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
  private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

  public static <Z> Transcoder<Z, Z> get() {
    // One instance serves every Z, since transcode passes the resource through untouched.
    return (Transcoder<Z, Z>) INSTANCE;
  }

  @Nullable
  @Override
  public Resource2<Z> transcode(@NonNull Resource2<Z> toTranscode, @NonNull DecodeOptions options) {
    return toTranscode;
  }
}
