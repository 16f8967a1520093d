/*
 * Declares read access to a protobuf-backed key: its value bytes, parameters with a presence
 * check, and version.
 */
package com.dalreren.perftest;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

public interface KeyInfo extends ProtoMessageOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  ByteString getKeyValue();

  KeyParams getParams();

  int getVersion();

  boolean hasParams();

  @Override
  boolean isInitialized();
}
