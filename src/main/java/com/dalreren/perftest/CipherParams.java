/*
 * Read-only accessor for a lite protobuf message that exposes an integer IV size and an
 * initialized check.
 */
package com.dalreren.perftest;

import com.google.crypto.tink.shaded.protobuf.MessageLite;

public interface CipherParams extends ProtoOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    int getIvSize();

    @Override
    boolean isInitialized();
}
