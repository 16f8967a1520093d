/*
 * Decodes one packet buffer: a bit reader pulls a 33-bit timestamp, a 12-bit length and an 8-bit
 * payload id from fixed header positions, and a byte reader over the same array, moved past the
 * header, goes to the parser chosen by that id. Unknown ids, or a null from a parser, give an
 * empty PacketResult.
 */
package com.dalreren.perftest;

import java.nio.ByteBuffer;

@Stable
public final class BitStreamPacketDecoder extends BitStreamPacketHandler {

    private TimestampState timestampTracker;
    private final ParsableByteArray sectionReader = new ParsableByteArray();
    private final BitReader3 bitReader = new BitReader3();

    @Override
    protected PacketResult decode(TimestampedInputBuffer input, ByteBuffer buffer) {
        DecodedPacket packet = null;
        // The tracker is rebuilt when none exists or when the input's timestampUs differs from its
        // stored offset, so buffers sharing one timestampUs share one TimestampState.
        if (timestampTracker == null || input.timestampUs != timestampTracker.getTimestampOffsetUs()) {
            timestampTracker = new TimestampState(input.timeUs);
            timestampTracker.adjustSampleTimestamp(input.timeUs - input.timestampUs);
        }

        // array() needs an array-backed buffer; both readers see bytes from index 0 up to limit,
        // whatever the position.
        byte[] data = buffer.array();
        int dataLength = buffer.limit();
        sectionReader.reset(data, dataLength);
        bitReader.reset(data, dataLength);
        bitReader.skipBits(39);

        // 33-bit value: one high bit followed by 32 low bits
        long ptsValue = ((long) bitReader.readBits(1) << 32) | (bitReader.readBits(32) & 0xFFFFFFFFL);
        bitReader.skipBits(20);
        int headerLen = bitReader.readBits(12);
        final int payloadId = bitReader.readBits(8);
        // The bit reader consumed 39+1+32+20+12+8 = 112 bits, exactly the 14 bytes skipped here,
        // so each parser starts right after the header.
        sectionReader.skipBytes(14);
        switch (payloadId) {
            case 0:
                packet = new EmptyDecodedPacket();
                break;
            case 4:
                packet = SeekTable.parse(sectionReader);
                break;
            case 5:
                packet = PayloadDecoderType5.parse(sectionReader, ptsValue, timestampTracker);
                break;
            case 6:
                packet = PayloadDecoderType6.parse(sectionReader, ptsValue, timestampTracker);
                break;
            case 255:
                packet = PayloadDecoderType255.parse(sectionReader, headerLen, ptsValue);
                break;
        }
        if (packet == null) {
            return new PacketResult();
        }
        return new PacketResult(packet);
    }
}
