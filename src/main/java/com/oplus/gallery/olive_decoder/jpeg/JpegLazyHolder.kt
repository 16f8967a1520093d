package com.oplus.gallery.olive_decoder.jpeg

/**
 * The parser configurations the OLive reader and writer use, each built once on first use.
 */
object JpegLazyHolder {
    /** Every section, the image data included: what a writer needs to rewrite the file. */
    @JvmField
    val DEFAULT_PARSER_CONFIG: Lazy<JpegParserConfig> = lazy { JpegParserConfig(false, false, false, "default") }

    /** Every section, the image data included. */
    @JvmField
    val fullConfig: Lazy<JpegParserConfig> = DEFAULT_PARSER_CONFIG

    /** The header sections only (up to SOS): enough to read XMP and MPF for decoding. */
    @JvmField
    val onlyDecodeConfig: Lazy<JpegParserConfig> = lazy { JpegParserConfig(false, false, true, "onlyDecode") }

    /** The XMP APP1 section alone. */
    @JvmField
    val xmpOnlyConfig: Lazy<JpegParserConfig> = lazy { JpegParserConfig(true, false, true, "xmpOnly") }
}
