package com.dalreren.perftest;

import java.io.IOException;

/** Source of bytes that can be read into a buffer. */
@Stable
public interface ByteReader {

  /**
   * Reads up to len bytes and stores them into buf starting from offset.
   */
  int read(byte[] buf, int offset, int len) throws IOException;
}
