package com.dalreren.perftest;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.util.List;

/**
 * A List of String that can also expose its contents as ByteString values.
 */
public interface ProtoStringList extends List<String> {
  /**
   * Returns the data as a list of ByteString.
   */
  List<ByteString> asByteStringList();
}
