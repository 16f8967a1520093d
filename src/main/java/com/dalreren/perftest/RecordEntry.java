/*
 * Builds one 64-bit ELF program header entry by reading type, file offset, virtual address and
 * memory size in the file's byte order.
 */
package com.dalreren.perftest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordEntry extends SegmentHeader {
    public RecordEntry(ElfReader reader, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry index 2 with 56-byte entries at offset 64 starts at byte 176.
        long baseOffset = (index * header.programHeaderEntrySize) + header.programHeaderOffset;
        this.type = reader.readWord(buffer, baseOffset);
        this.offset = reader.readLong(buffer, baseOffset + 8);
        this.virtualAddress = reader.readLong(buffer, baseOffset + 16);
        this.memorySize = reader.readLong(buffer, baseOffset + 40);
    }
}
