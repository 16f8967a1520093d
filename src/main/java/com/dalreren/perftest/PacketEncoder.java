/*
 * Serializes a Packet into bytes in a fixed order: type and value as strings each ended by a zero
 * byte, with a null value written as empty, then duration and id as big-endian longs, then the raw
 * data bytes. One buffer is reused and reset at the start of each encode; toByteArray returns a
 * fresh array, so earlier results are not overwritten by later calls.
 */
package com.dalreren.perftest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@Stable
public final class PacketEncoder {
    private final ByteArrayOutputStream buffer;
    private final DataOutputStream stream;

    public PacketEncoder() {
        buffer = new ByteArrayOutputStream(512);
        stream = new DataOutputStream(buffer);
    }

    private static void writeString(DataOutputStream stream, String string) throws IOException {
        // writeBytes keeps only the low byte of each char, so characters above U+00FF are not
        // written intact.
        stream.writeBytes(string);
        stream.writeByte(0);
    }

    public byte[] encode(Packet packet) {
        buffer.reset();
        try {
            writeString(stream, packet.type);
            writeString(stream, packet.value == null ? "" : packet.value);
            stream.writeLong(packet.duration);
            stream.writeLong(packet.id);
            stream.write(packet.data);
            stream.flush();
            return buffer.toByteArray();
        } catch (IOException e) {
            // Any IOException from the stream is rethrown unchecked, so encode declares no checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }
}
