package com.oplus.gallery.olive_decoder.mpf

/**
 * An MPF entry: image type code, start offset and data size.
 */
class MpfItem(var typeCode: ByteArray = DEFAULT_TYPE_CODE,  //image type code
              var offset: Int = 0,  //start offset
              var size: Int = 0) {  //data size


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MpfItem

        // Arrays compare by identity, so the type code is compared element by element; two items
        // with equal bytes in different arrays are equal.
        if (!typeCode.contentEquals(other.typeCode)) return false
        if (offset != other.offset) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        // Content hash matches the content comparison in equals, so equal items land in the same
        // hash bucket.
        var result = typeCode.contentHashCode()
        result = 31 * result + offset
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "MpfItem(typeCode=${typeCode.contentToString()}, offset=$offset, size=$size)"
    }
}
