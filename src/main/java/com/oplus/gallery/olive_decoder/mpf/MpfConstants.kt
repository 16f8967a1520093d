package com.oplus.gallery.olive_decoder.mpf

/**
 * Constants of the Multi-Picture Format index (CIPA DC-007) as the OLive writer needs them.
 */
object MpfConstants {
    /** The identifier an MPF APP2 payload starts with: "MPF\0". */
    @JvmField
    val MPF_IDENTIFIER: ByteArray = byteArrayOf('M'.code.toByte(), 'P'.code.toByte(), 'F'.code.toByte(), 0)

    /** Same bytes as [MPF_IDENTIFIER], under the name the creator compares with. */
    @JvmField
    val mpfHeader: ByteArray = MPF_IDENTIFIER

    /** Individual image attribute of the primary image: representative image flag, JPEG, Baseline MP Primary Image. */
    @JvmField
    val TYPE_CODE_PRIMARY: ByteArray = byteArrayOf(0x20, 0x03, 0x00, 0x00)

    const val TAG_VERSION = 0xB000
    const val TAG_NUMBER_OF_IMAGES = 0xB001
    const val TAG_MP_ENTRY = 0xB002

    /** Bytes of one MP entry: attribute, size, offset and two dependent image entry numbers. */
    const val MP_ENTRY_SIZE = 16
}
