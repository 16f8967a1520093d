package com.oplus.gallery.olive_decoder.mpf

/** The type code of an MPF entry that has none yet: four zero bytes, a new array each time. */
val DEFAULT_TYPE_CODE: ByteArray
    get() = ByteArray(4)
