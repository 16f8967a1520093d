/*
 * Reads a 64-bit ELF file header through the given reader and builds 64-bit segment, symbol-table
 * and section objects from it. The constructor decodes each header field at its fixed offset,
 * using an 8-byte scratch buffer set to the file's byte order. The factory methods pass the same
 * reader and this header to every object they create, so those objects read from the same source
 * with the same settings.
 */
package com.dalreren.perftest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader64 extends ElfHeaderBase {

    private final ElfReader reader;

    public ElfHeader64(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // Eight bytes holds the widest field read here, a long. The order is set before any read
        // so that every value uses the file's declared endianness.
        ByteBuffer tmp = ByteBuffer.allocate(8);
        tmp.order(this.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The offsets follow the ELF64 header layout: type at 0x10, program header offset at 0x20,
        // section header offset at 0x28, then the entry sizes and counts from 0x36 to 0x3c and the
        // section-name index at 0x3e.
        type = reader.readShort(tmp, 0x10);
        programHeaderOffset = reader.readLong(tmp, 0x20);
        sectionHeaderOffset = reader.readLong(tmp, 0x28);
        programHeaderEntrySize = reader.readShort(tmp, 0x36);
        programHeaderCount = reader.readShort(tmp, 0x38);
        sectionHeaderEntrySize = reader.readShort(tmp, 0x3a);
        sectionHeaderCount = reader.readShort(tmp, 0x3c);
        sectionNameIndex = reader.readShort(tmp, 0x3e);
    }

    @Override
    public RangeBase getSegment(long offset, int filesz) throws IOException {
        return new ElfSegment64(reader, this, offset, filesz);
    }

    @Override
    public ElfSymbolTableBase getSymbolTable(long offset) throws IOException {
        return new RecordEntry(reader, this, offset);
    }

    @Override
    public CounterBase getSection(int index) throws IOException {
        return new ElfSection64(reader, this, index);
    }
}
