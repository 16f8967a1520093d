/*
 * Cuts fixed regions out of a byte frame made of one leading byte, a payload, a four-byte length
 * field, a trailer of trailerSize bytes and four final bytes.
 */
package com.dalreren.perftest;

public class ByteSlicer {
    public static byte[] extractPayload(byte[] data, int trailerSize) {
        // For a 30-byte frame with trailerSize 5, the payload is bytes 1 to 16 and the length
        // field is bytes 17 to 20. Frames shorter than trailerSize + 9 give a negative size and
        // throw.
        byte[] payload = new byte[data.length - trailerSize - 9];
        System.arraycopy(data, 1, payload, 0, data.length - trailerSize - 9);
        return payload;
    }

    public static byte[] extractLengthField(byte[] data, int trailerSize) {
        byte[] lengthBytes = new byte[4];
        System.arraycopy(data, data.length - trailerSize - 8, lengthBytes, 0, 4);
        return lengthBytes;
    }

    public static byte[] extractTrailingBytes(byte[] data, int size) {
        byte[] result = new byte[size];
        System.arraycopy(data, data.length - size - 4, result, 0, size);
        return result;
    }

    public static byte[] extractLastFourBytes(byte[] data) {
        byte[] result = new byte[4];
        System.arraycopy(data, data.length - 4, result, 0, 4);
        return result;
    }

    public static byte[] extractFirstByte(byte[] data) {
        return new byte[]{data[0]};
    }
}
