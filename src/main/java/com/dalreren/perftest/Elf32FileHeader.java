/*
 * Parses the fixed fields of a 32-bit ELF file header through an ElfReader. It then builds 32-bit
 * segment, counter and program-header objects that share this reader and header.
 */
package com.dalreren.perftest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32FileHeader extends ElfHeader {

   private final ElfReader reader;

   public Elf32FileHeader(boolean bigEndian, ElfReader reader) throws IOException {
      this.bigEndian = bigEndian;
      this.reader = reader;
      // One 4-byte scratch buffer is ordered by the endianness flag before any read and is passed
      // to every reader call below. Each offset is a fixed position in the 32-bit header layout.
      ByteBuffer intBuf = ByteBuffer.allocate(4);
      intBuf.order(this.bigEndian?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN);
      this.type = reader.readShort(intBuf, 16L);
      this.programHeaderOffset = reader.readInt(intBuf, 28L);
      this.sectionHeaderOffset = reader.readInt(intBuf, 32L);
      this.programHeaderEntrySize = reader.readShort(intBuf, 42L);
      this.programHeaderCount = reader.readShort(intBuf, 44L);
      this.sectionHeaderEntrySize = reader.readShort(intBuf, 46L);
      this.sectionHeaderCount = reader.readShort(intBuf, 48L);
      this.sectionNameIndex = reader.readShort(intBuf, 50L);
   }

   @Override
   public SegmentEntry getSegmentEntry(long offset) throws IOException {
      return new Elf32SegmentEntry(this.reader, this, offset);
   }

   @Override
   public CounterBase getCounter(int index) throws IOException {
      return new Elf32Counter(this.reader, this, index);
   }

   @Override
   public ProgramHeader getProgramHeader(long index, int size) throws IOException {
      return new Elf32ProgramHeader(this.reader, this, index, size);
   }
}
