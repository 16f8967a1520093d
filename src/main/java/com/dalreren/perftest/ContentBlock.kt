/*
 * Models a post body as a sealed set of block kinds: text (with sticker and line-break subkinds),
 * a hidden-content prompt, list-only empty blocks, media and images. Each block gives a plain-text
 * form through toText, and only image blocks use the Context to get it. Blocks are built through
 * companion factories that split one mixed style list into its ListType.ListItem entries, kept in
 * order as liAttrs, and a single LayoutStyle, the first one found. Image blocks also expose
 * getSpannedText, which chooses between an id-based and a value-based record.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import com.oplus.community.resources.R
import com.oplus.prism.internal.style.LayoutStyle

sealed class ContentBlock {
    /**
     * Text blocks, including stickers and line breaks, return their own text; image blocks return
     * a localized placeholder from resources; the hidden prompt, empty and media blocks return an
     * empty string.
     */
    abstract fun toText(context: Context): String

    /**
     * Null by default, which HiddenContentPrompt keeps; text, empty and image blocks override it
     * with a non-null list, possibly empty, and media blocks with a nullable one.
     */
    open val liAttrs: List<ListType.ListItem>? = null

    /**
     * The private constructor is reached only through the companion factories or the nested
     * sticker and line-break subclasses, so liAttrs and layoutStyle are derived from a style list.
     */
    open class TextBlock private constructor(
        val text: String,
        val spannedText: Spanned,
        override val liAttrs: List<ListType.ListItem>,
        private val layoutStyle: LayoutStyle?
    ) : ContentBlock() {
        override fun toText(context: Context): String = text

        /**
         * Starts null; setOnClick replaces any earlier handler, and passing null clears it.
         */
        private var onClick: ((Context, ClickableSpan) -> Unit)? = null

        fun setOnClick(onClick: ((Context, ClickableSpan) -> Unit)?) {
            this.onClick = onClick
        }

        companion object TextBlockFactory {
            /**
             * Every ListItem is kept in its original order, but only the first LayoutStyle
             * survives; e.g. [ListItem a, LayoutStyle x, ListItem b, LayoutStyle y] yields liAttrs
             * [a, b] and layoutStyle x, while an empty list gives empty liAttrs and a null
             * layoutStyle.
             */
            fun create(
                text: String, spannedText: Spanned, styles: List<Style>
            ): TextBlock {
                return TextBlock(
                    text = text,
                    spannedText = spannedText,
                    liAttrs = styles.filterIsInstance<ListType.ListItem>(),
                    layoutStyle = styles.filterIsInstance<LayoutStyle>().firstOrNull()
                )
            }

            fun createPlain(text: String, styles: List<Style>): TextBlock {
                // Wraps the raw string as an unstyled SpannedString, so text and spannedText hold
                // the same characters.
                return create(text, SpannedString.valueOf(text), styles)
            }
        }

        /**
         * Shows the sticker name in square brackets, e.g. name "smile" gives "[smile]" as both
         * text and spannedText; layoutStyle is fixed to null, so any LayoutStyle in the styles is
         * dropped.
         */
        class StickerBlock private constructor(
            val stickerId: Long,
            val url: String,
            stickerName: String,
            override val liAttrs: List<ListType.ListItem>
        ) : TextBlock(
            text = "[$stickerName]",
            spannedText = SpannedString.valueOf("[$stickerName]"),
            liAttrs = liAttrs,
            layoutStyle = null
        ) {

            companion object StickerBlockFactory {
                fun create(
                    stickerId: Long, url: String, stickerName: String, styles: List<Style>
                ): TextBlock {
                    return StickerBlock(
                        stickerId = stickerId,
                        url = url,
                        stickerName = stickerName,
                        liAttrs = styles.filterIsInstance<ListType.ListItem>(),
                    )
                }
            }
        }

        /**
         * A single newline text block; like stickers it keeps list items but never a LayoutStyle.
         */
        class LineBreakBlock private constructor(
            override val liAttrs: List<ListType.ListItem>
        ) : TextBlock(
            text = "\n",
            spannedText = SpannedString.valueOf("\n"),
            liAttrs = liAttrs,
            layoutStyle = null
        ) {

            companion object LineBreakBlockFactory {
                fun create(styles: List<Style>): TextBlock {
                    return LineBreakBlock(
                        liAttrs = styles.filterIsInstance<ListType.ListItem>(),
                    )
                }
            }
        }
    }

    data object HiddenContentPrompt : ContentBlock() {
        override fun toText(context: Context): String = ""
    }

    /** Block without text that only carries its list attributes. */
    class EmptyBlock private constructor(
        override val liAttrs: List<ListType.ListItem>
    ) : ContentBlock() {
        override fun toText(context: Context): String = ""

        companion object EmptyBlockFactory {
            fun create(styles: List<Style>): EmptyBlock {
                return EmptyBlock(
                    liAttrs = styles.filterIsInstance<ListType.ListItem>(),
                )
            }
        }
    }

    /**
     * The visible flag is mutable and starts true; it is declared outside the constructor, so the
     * data-class equals and hashCode of InStation and YouTube ignore it.
     */
    open class MediaBlock(
        private val attrs: List<ListType.ListItem>?, private val layoutStyle: LayoutStyle?
    ) : ContentBlock() {
        override fun toText(context: Context): String = ""

        var visible: Boolean = true

        companion object MediaBlockFactory {
            fun create(
                dataType: String?, dataValue: String?, styles: List<Style>
            ): MediaBlock {
                // "file", null and "" all build InStation with dataValue passed on as is, possibly
                // null; any other type builds YouTube, where a null dataValue becomes an empty
                // link.
                return when (dataType) {
                    "file", null, "" -> InStation(
                        dataValue = dataValue,
                        liAttrs = styles.filterIsInstance<ListType.ListItem>(),
                        layoutStyle = styles.filterIsInstance<LayoutStyle>().firstOrNull()
                    )

                    else -> YouTube(
                        videoLink = dataValue.orEmpty(),
                        dataType = dataType,
                        liAttrs = styles.filterIsInstance<ListType.ListItem>(),
                        layoutStyle = styles.filterIsInstance<LayoutStyle>().firstOrNull()
                    )
                }
            }
        }

        data class InStation(
            val dataValue: String?,
            override val liAttrs: List<ListType.ListItem>?,
            private val layoutStyle: LayoutStyle?,
        ) : MediaBlock(
            attrs = liAttrs, layoutStyle = layoutStyle
        )

        data class YouTube(
            val videoLink: String,
            val dataType: String?,
            override val liAttrs: List<ListType.ListItem>?,
            private val layoutStyle: LayoutStyle?,
        ) : MediaBlock(liAttrs, layoutStyle)


    }

    /**
     * Holds either an id-based image from createWithId or a value-based one from create, where id,
     * src and all four sizes stay null.
     */
    class ImageBlock private constructor(
        private val imageId: Long?,
        private val dataType: String?,
        private val dataValue: String?,
        private val reduce: Boolean?,
        private val src: String?,
        private val width: Int?,
        private val height: Int?,
        private val sourceWidth: Int?,
        private val sourceHeight: Int?,
        override val liAttrs: List<ListType.ListItem>,
        private val layoutStyle: LayoutStyle?,
    ) : ContentBlock() {
        override fun toText(context: Context): String =
            context.getString(R.string.nova_community_quote_image)

        companion object ImageBlockFactory {
            fun create(
                dataType: String?,
                dataValue: String?,
                reduce: Boolean?,
                styles: List<Style>
            ): ImageBlock {
                // The arguments are positional and must follow the constructor order; leaving
                // imageId null makes getSpannedText take the value-based branch.
                return ImageBlock(
                    null,
                    dataType,
                    dataValue,
                    reduce,
                    null,
                    null,
                    null,
                    null,
                    null,
                    styles.filterIsInstance<ListType.ListItem>(),
                    styles.filterIsInstance<LayoutStyle>().firstOrNull()
                )
            }

            fun createWithId(
                imageId: Long?,
                dataType: String?,
                dataValue: String?,
                reduce: Boolean?,
                src: String?,
                width: Int?,
                height: Int?,
                sourceWidth: Int?,
                sourceHeight: Int?,
                styles: List<Style>
            ): ImageBlock {
                return ImageBlock(
                    imageId,
                    dataType,
                    dataValue,
                    reduce,
                    src,
                    width,
                    height,
                    sourceWidth,
                    sourceHeight,
                    styles.filterIsInstance<ListType.ListItem>(),
                    styles.filterIsInstance<LayoutStyle>().firstOrNull()
                )
            }
        }

        /** Id-based image data if an id is set, otherwise data-value based image data. */
        fun getSpannedText(): Pair<OldFormat?, NewFormat?> {
            // In the id-based branch a missing type defaults to "file" and missing sizes to 0,
            // e.g. imageId 7 with everything else null gives OldFormat(7, "file", null, 0, 0, 0,
            // 0).
            val old = imageId?.let {
                OldFormat(
                    it,
                    dataType ?: "file",
                    src,
                    width ?: 0,
                    height ?: 0,
                    sourceWidth ?: 0,
                    sourceHeight ?: 0,
                )
            }
            // Built only when there is no id, so at most one side of the pair is non-null; both
            // are null when id and dataValue are both missing.
            val new =
                if (imageId == null && dataValue != null) NewFormat(
                    dataType = dataType ?: "file",
                    dataValue = dataValue,
                    reduce = reduce ?: false,
                ) else null
            return old to new
        }

        /**
         * Compares the id as decimal text against dataValue, or numerically against imageId; e.g.
         * attachId 42 matches dataValue "42" but not "042".
         */
        fun matchesAttachId(attachId: Long): Boolean {
            return attachId.toString() == dataValue || attachId == imageId
        }

        data class OldFormat(
            val imageId: Long,
            val dataType: String,
            val src: String?,
            val width: Int,
            val height: Int,
            val sourceWidth: Int,
            val sourceHeight: Int,
        )

        data class NewFormat(
            val dataType: String, val dataValue: String, val reduce: Boolean
        )
    }
}
