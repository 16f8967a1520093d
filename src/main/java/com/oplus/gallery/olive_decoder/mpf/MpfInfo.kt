package com.oplus.gallery.olive_decoder.mpf

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The Multi-Picture Format index of a JPEG (CIPA DC-007, APP2 "MPF"): one [MpfItem] per image, the
 * first being the primary image. Offsets of the other images count from the MPF header's TIFF
 * header, that is from [headerOffset] bytes into the file once the section's position is known.
 */
class MpfInfo(
    val version: String = "0100",
    val byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN,
    val items: List<MpfItem> = emptyList(),
) {
    /** File offset of the MPF TIFF header (the section's payload start + 4); set by the reader. */
    var headerOffset: Long = 0

    /** File offset of image [index]: 0 for the primary image, else its offset past the TIFF header. */
    fun fileOffsetOf(index: Int): Long {
        val item = items.getOrNull(index) ?: return -1
        return if (index == 0 || item.offset == 0) 0 else headerOffset + item.offset
    }

    /**
     * The APP2 payload of this index, the form [MpfFacade.parse] reads: "MPF\0", a TIFF header in [byteOrder]
     * (first IFD at 8), the MP Index IFD with its three tags (version, number of images, MP entry), no next IFD,
     * then one 16-byte MP entry an item (attribute, size, offset, no dependent images).
     */
    fun toBytes(): ByteArray {
        val tagCount = 3
        val entryOffset = 8 + 2 + tagCount * 12 + 4
        val buffer = ByteBuffer.allocate(MpfConstants.MPF_IDENTIFIER.size + entryOffset + items.size * MpfConstants.MP_ENTRY_SIZE)
        buffer.put(MpfConstants.MPF_IDENTIFIER)
        buffer.order(byteOrder)
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            buffer.put('I'.code.toByte()).put('I'.code.toByte())
        } else {
            buffer.put('M'.code.toByte()).put('M'.code.toByte())
        }
        buffer.putShort(0x002A).putInt(8)
        buffer.putShort(tagCount.toShort())
        // MPFVersion: UNDEFINED (7), 4 bytes held in the value field.
        buffer.putShort(MpfConstants.TAG_VERSION.toShort()).putShort(7).putInt(4)
        buffer.put(version.toByteArray(Charsets.US_ASCII).copyOf(4))
        // NumberOfImages: LONG (4), one value.
        buffer.putShort(MpfConstants.TAG_NUMBER_OF_IMAGES.toShort()).putShort(4).putInt(1).putInt(items.size)
        // MPEntry: UNDEFINED (7), 16 bytes an image, at entryOffset from the TIFF header.
        buffer.putShort(MpfConstants.TAG_MP_ENTRY.toShort()).putShort(7)
            .putInt(items.size * MpfConstants.MP_ENTRY_SIZE).putInt(entryOffset)
        buffer.putInt(0)
        items.forEach { item ->
            buffer.put(item.typeCode.copyOf(4))
            buffer.putInt(item.size)
            buffer.putInt(item.offset)
            buffer.putShort(0).putShort(0)
        }
        return buffer.array()
    }

    override fun toString(): String = "MpfInfo(version=$version, byteOrder=$byteOrder, items=$items)"
}
