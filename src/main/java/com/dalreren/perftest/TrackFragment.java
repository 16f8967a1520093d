/*
 * Holds the per-sample tables and the encryption data buffer of one track fragment, reused from
 * fragment to fragment. ensureCapacity sizes the arrays before they are filled. reset clears
 * counts and flags but keeps the arrays. setEncryptionSize marks the sample buffer as awaiting
 * data, which readFromInput or copyFrom then supplies, clearing that mark.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.io.IOException;

final class TrackFragment {
  public int sampleCount;

  public long dataOffset;

  public long auxiliaryOffset;

  public int sampleDescriptionIndex;
  public long baseOffset;

  public long[] sampleOffsets = new long[0];

  public int[] sampleSizes = new int[0];

  public int[] sampleDurations = new int[0];
  public long[] sampleTimes = new long[0];
  public boolean[] sampleIsSync = new boolean[0];
  public boolean fragmentValid;
  public boolean sampleHasEncryption[] = new boolean[0];
  public boolean loaded;

  public long fragmentDuration;

  public boolean encryptionPresent;

  public SampleDefaults encryption;
  @Nullable public TrackEncryptionBox encryptionBox;

  public final ParsableByteArray sampleBuffer = new ParsableByteArray();

  /**
   * Arrays are replaced without copying, so old contents are lost whenever they grow; arrays that
   * are already large enough are kept as they are.
   */
  public void ensureCapacity(int newSampleCount, int newSampleDescriptionCount) {
    this.sampleCount = newSampleCount;
    this.sampleDescriptionIndex = newSampleDescriptionCount;
    // Only sampleSizes is measured because sampleOffsets is always reallocated with it at the same
    // length.
    if (this.sampleSizes.length < sampleCount) {
      this.sampleOffsets = new long[newSampleCount];
      this.sampleSizes = new int[newSampleCount];
    }
    if (this.sampleDurations.length < sampleDescriptionIndex) {
      // Over-allocate by 25% so that small growth does not reallocate.
      int tableSize = (newSampleDescriptionCount * 125) / 100;
      this.sampleDurations = new int[tableSize];
      this.sampleTimes = new long[tableSize];
      this.sampleIsSync = new boolean[tableSize];
      this.sampleHasEncryption = new boolean[tableSize];
    }
  }

  /**
   * Arrays, offsets and the sample buffer are left in place so the next fragment can reuse their
   * capacity.
   */
  public void reset() {
    sampleCount = 0;
    fragmentDuration = 0;
    fragmentValid = false;
    encryptionPresent = false;
    loaded = false;
    encryptionBox = null;
  }
  public long getSampleTime(int index) {
    return sampleTimes[index];
  }

  public boolean isSampleEncrypted(int sampleIndex) {
    // When encryptionPresent is false, sampleHasEncryption is not read, so the index is not
    // checked against it.
    return encryptionPresent && sampleHasEncryption[sampleIndex];
  }

  public void setEncryptionSize(int encryptionSize) {
    sampleBuffer.reset(encryptionSize);
    this.encryptionPresent = true;
    // loaded stays true until readFromInput or copyFrom fills the buffer.
    this.loaded = true;
  }
  public void readFromInput(ExtractorInput input) throws IOException {
    // Reads exactly sampleBuffer.limit() bytes into the buffer from offset 0, then rewinds it for
    // parsing.
    input.readFully(sampleBuffer.data(), 0, sampleBuffer.limit());
    sampleBuffer.setPosition(0);
    loaded = false;
  }

  public void copyFrom(ParsableByteArray parsableBuffer) {
    // Same as readFromInput, but takes the bytes from an already parsed buffer rather than from
    // the extractor input.
    parsableBuffer.readBytes(sampleBuffer.data(), 0, sampleBuffer.limit());
    sampleBuffer.setPosition(0);
    loaded = false;
  }
}
