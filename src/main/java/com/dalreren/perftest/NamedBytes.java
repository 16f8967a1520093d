/*
 * Pairs a key name, held by the base class, with a byte array. Equality and hashing compare the
 * array's contents rather than its identity.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.Arrays;

@Stable
public final class NamedBytes extends NamedKeyBase {

    public final byte[] payload;

    public NamedBytes(String keyName, byte[] bytes) {
        super(keyName);
        // The array reference is stored as given, so later writes to it by the caller change
        // equals and hashCode.
        this.payload = bytes;
    }

    @Override
    public boolean equals(@Nullable Object objectB) {
        if (this == objectB) {
            return true;
        }
        if (objectB == null || NamedBytes.class != objectB.getClass()) {
            return false;
        }

        NamedBytes nType = (NamedBytes) objectB;
        return key.equals(nType.key) && Arrays.equals(this.payload, nType.payload);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Combines the key hash and the content hash in the same order equals compares them.
        result = 31 * result + key.hashCode();
        result = 31 * result + Arrays.hashCode(this.payload);
        return result;
    }
}
