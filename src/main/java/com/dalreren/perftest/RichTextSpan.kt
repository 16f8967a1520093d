package com.dalreren.perftest

/**
 * A rich-text span that points at a resource (a sticker or an image) which can be held locally:
 * [setLocal] marks whether the span's resource is a local copy, [release] frees what the span holds
 * (its loaded drawable) when the text is dropped.
 */
interface RichTextSpan : RichSpan {
    fun setLocal(isLocal: Boolean)

    fun release()
}
