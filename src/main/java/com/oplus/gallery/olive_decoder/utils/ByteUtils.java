/*
 * Encodes an int as exactly four bytes in the requested byte order; for example 1 gives 01 00 00
 * 00 in little-endian and 00 00 00 01 in big-endian.
 */
package com.oplus.gallery.olive_decoder.utils;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteUtils {
    public static final byte[] intToBytes(int i, ByteOrder byteOrder) {
        Intrinsics.checkNotNullParameter(byteOrder, "byteOrder");
        byte[] array = ByteBuffer.allocate(4).order(byteOrder).putInt(i).array();
        Intrinsics.checkNotNullExpressionValue(array, "allocate(Int.SIZE_BYTES)…der).putInt(this).array()");
        return array;
    }
}
