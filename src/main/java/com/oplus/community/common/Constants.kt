/*
 * Holds a shared regex for self sticker image tags and a debug flag.
 */
package com.oplus.community.common

/**
 * Matches img tags with dt="sticker_self", allowing any whitespace and an optional closing slash.
 */
val stickerSelfRegex = "<\\s*img\\s*dt\\s*=\\s*\"sticker_self\"\\s*\\/?\\s*>".toRegex()

/**
 * Evaluated lazily and is false as written.
 */
val debug by lazy { false }
