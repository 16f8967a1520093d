package com.dalreren.perftest

/**
 * The build's debugging switches: strict mode and the test mode of the sign-in page. Both are off
 * unless the setting (a system property) of the same name is "true".
 */
object RegexFactory {
    @JvmStatic
    fun isStrictMode(): Boolean = System.getProperty("community.strictMode").toBoolean()

    @JvmStatic
    fun isTestMode(): Boolean = System.getProperty("community.testMode").toBoolean()

    /** A sticker as the editor writes it into a text: <img data-type="sticker_self" ... />. */
    private val stickerRegex = Regex("<\\s*img\\b[^>]*data-type\\s*=\\s*\"sticker_self\"[^>]*>")

    @JvmStatic
    fun stickerPattern(): Regex = stickerRegex

    @JvmStatic
    fun stickerRegex(): Regex = stickerRegex

    @JvmStatic
    fun getImageStickerRegex(): Regex = stickerRegex
}
