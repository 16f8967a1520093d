package com.dalreren.perftest

/**
 * A mime-type filter of the media picker's MediaStore query: the picker shows only the given mime
 * types ([isExclude] false) or all but them ([isExclude] true). It is handed to the picker through
 * FilterRegistry under a key (SelectionBuilder.setFilter), and each mime type is one argument of
 * the selection that SelectionBuilderKt.buildMimeTypeClause builds.
 */
class MediaFilter private constructor(
    val mimeTypes: List<String>,
    val isExclude: Boolean,
) {
    /** The values of the filter's placeholders, in the order of the clause. */
    fun getSelectionArgs(): Array<String> = mimeTypes.toTypedArray()

    companion object {
        /** Only these mime types. */
        fun include(vararg mimeTypes: String): MediaFilter = MediaFilter(mimeTypes.toList(), false)

        /** All but these mime types. */
        fun exclude(vararg mimeTypes: String): MediaFilter = MediaFilter(mimeTypes.toList(), true)

        /** All but GIF images. */
        fun excludeGif(): MediaFilter = exclude("image/gif")
    }
}
