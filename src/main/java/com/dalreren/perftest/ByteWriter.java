/*
 * Writes little-endian integers and four-character codes one byte at a time through the putByte
 * and skip methods inherited from BufferWriter.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

public class ByteWriter extends BufferWriter {

    public void writeOffset(int offsetBase) {
        // Stores the base minus one: 1 is written as 0, and 0 becomes -1, which is written as ff
        // ff ff.
        writeUInt24(offsetBase - 1);
    }

    public void writeFourCc(String codeString) {
        // A null or empty code, or one not exactly four characters long, falls back to skip(4).
        if (TextUtils.isEmpty(codeString) || codeString.length() != 4) {
            skip(4);
        } else {
            // Keeps only the low eight bits of each char.
            putByte((byte) (codeString.charAt(0) & 0xff));
            putByte((byte) (codeString.charAt(1) & 0xff));
            putByte((byte) (codeString.charAt(2) & 0xff));
            putByte((byte) (codeString.charAt(3) & 0xff));
        }
    }

    /**
     * Least significant byte first, so 0x123456 writes 56 34 12; any bits above 24 are dropped.
     */
    public void writeUInt24(int value) {
        putByte((byte) (value & 0xff));
        putByte((byte) ((value >> 8) & 0xff));
        putByte((byte) ((value >> 16) & 0xff));
    }
    public void writeUInt32(int value) {
        putByte((byte)(value & 0xff));
        putByte((byte)((value >> 8) & 0xff));
        putByte((byte)((value >> 16) & 0xff));
        putByte((byte)((value >> 24) & 0xff));
    }
}
