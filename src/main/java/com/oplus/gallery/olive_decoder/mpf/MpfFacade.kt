package com.oplus.gallery.olive_decoder.mpf

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the MPF index from an APP2 section payload ("MPF\0", a TIFF header, then the MP Index IFD
 * with MPFVersion 0xB000, NumberOfImages 0xB001 and MPEntry 0xB002, 16 bytes an image).
 */
object MpfFacade {
    private val MPF_IDENTIFIER = byteArrayOf('M'.code.toByte(), 'P'.code.toByte(), 'F'.code.toByte(), 0)
    private const val TAG_VERSION = 0xB000
    private const val TAG_NUMBER_OF_IMAGES = 0xB001
    private const val TAG_MP_ENTRY = 0xB002
    private const val MP_ENTRY_SIZE = 16

    @JvmStatic
    fun isMpfSection(data: ByteArray): Boolean =
        data.size >= MPF_IDENTIFIER.size && data.copyOf(MPF_IDENTIFIER.size).contentEquals(MPF_IDENTIFIER)

    /** Returns null for a payload that is not MPF or is cut short. */
    @JvmStatic
    fun parse(data: ByteArray): MpfInfo? {
        if (!isMpfSection(data) || data.size < 12) return null
        return try {
            val tiff = ByteBuffer.wrap(data, 4, data.size - 4).slice()
            val order = when {
                tiff.get(0) == 'I'.code.toByte() && tiff.get(1) == 'I'.code.toByte() -> ByteOrder.LITTLE_ENDIAN
                tiff.get(0) == 'M'.code.toByte() && tiff.get(1) == 'M'.code.toByte() -> ByteOrder.BIG_ENDIAN
                else -> return null
            }
            tiff.order(order)
            val ifd = tiff.getInt(4)
            val count = tiff.getShort(ifd).toInt() and 0xFFFF
            var version = ""
            var images = 0
            var entryOffset = -1
            for (i in 0 until count) {
                val at = ifd + 2 + i * 12
                val tag = tiff.getShort(at).toInt() and 0xFFFF
                when (tag) {
                    TAG_VERSION -> version = String(ByteArray(4) { tiff.get(at + 8 + it) }, Charsets.US_ASCII)
                    TAG_NUMBER_OF_IMAGES -> images = tiff.getInt(at + 8)
                    TAG_MP_ENTRY -> entryOffset = tiff.getInt(at + 8)
                }
            }
            if (entryOffset < 0) return MpfInfo(version, order, emptyList())
            val items = (0 until images).map { n ->
                val at = entryOffset + n * MP_ENTRY_SIZE
                MpfItem(
                    typeCode = ByteArray(4) { tiff.get(at + it) },
                    offset = tiff.getInt(at + 8),
                    size = tiff.getInt(at + 4),
                )
            }
            MpfInfo(version, order, items)
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
}
