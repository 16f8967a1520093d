package com.oplus.gallery.olive_decoder.mpf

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

    override fun toString(): String = "MpfInfo(version=$version, byteOrder=$byteOrder, items=$items)"
}
