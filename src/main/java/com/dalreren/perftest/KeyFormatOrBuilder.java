/*
 * Read-only accessors for a key format message: key size, version, params and a hasParams check.
 */
package com.dalreren.perftest;

public interface KeyFormatOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.crypto.tink.shaded.protobuf.j0 getDefaultInstanceForType();

    int getKeySize();

    KeyParams getParams();

    int getVersion();

    boolean hasParams();

    @Override
    boolean isInitialized();
}
