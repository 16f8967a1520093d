/*
 * Builds the prefix placed before Tink outputs for a key: a marker byte followed by the key id,
 * big-endian, or nothing at all for RAW.
 */
package com.dalreren.perftest;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class OutputPrefixUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static byte[] getOutputPrefix(com.google.crypto.tink.proto.b.c key) throws GeneralSecurityException {
        switch(key.getOutputPrefixType()) {
            case TINK:
                // Marker 1 then the id, so key id 1 yields 01 00 00 00 01.
                return ByteBuffer.allocate(5).put((byte)1).putInt(key.getKeyId()).array();
            case LEGACY:
            case CRUNCHY:
                // LEGACY and CRUNCHY share marker 0 before the same id.
                return ByteBuffer.allocate(5).put((byte)0).putInt(key.getKeyId()).array();
            case RAW:
                return EMPTY_BYTES;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
    }
}
