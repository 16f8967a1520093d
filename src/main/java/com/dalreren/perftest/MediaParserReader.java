package com.dalreren.perftest;

import android.media.MediaParser.InputReader;

/**
 * A util class that reads from a {@link InputReader}.
 */
public final class MediaParserReader {

  /**
   * Returns result of {@code reader.read()}.
   *
   * @param reader The {@link InputReader} performing the read.
   * @param buffer An existing array to load data into.
   * @param readPosition The index in the array at which data will be written.
   * @param readLength The number of bytes to read.
   * @return The number of bytes read.
   */
  public static int readFromInputReader(
      InputReader reader, byte[] buffer, int readPosition, int readLength) throws java.io.IOException {
    return reader.read(buffer, readPosition, readLength);
  }
}
