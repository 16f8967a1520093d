/*
 * Derives two flags about hidden article content from a CircleArticle's isChecked, preview and
 * hiddenContent values, and turns emoticon markers in styled text into image spans.
 * applyEmoticonSpans scans the text with the emoticon pattern. It covers each match whose two
 * groups are both present with an EmoticonSpan that draws a square placeholder EmoticonDrawable
 * keyed by package id and emoticon id.
 */
package com.dalreren.perftest

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.oplus.community.data.parse.R
import com.oplus.community.model.entity.CircleArticle
import com.oplus.richtext.core.drawable.EmoticonDrawable

/**
 * True only when isChecked is 2 or 3.
 */
val CircleArticle.hasHiddenContent: Boolean
    get() = isChecked == 2 || isChecked == 3

/**
 * Hidden content must exist, and the article must also be a preview or carry no hidden text.
 */
val CircleArticle.shouldShowCommentToViewHiddenTips: Boolean
    get() = hasHiddenContent && (isPreviewArticle || hiddenContent.isNullOrEmpty())

/**
 * replace emoticon spans in string
 */
fun Spanned.applyEmoticonSpans(): Spanned {
    val spannable = SpannableString.valueOf(this)
    val matcher = EmoticonPatterns.emoticonPattern().matcher(spannable)
    while (matcher.find()) {
        val pckId = matcher.group(1)
        val emoticonId = matcher.group(2)
        val start = matcher.start()
        val end = matcher.end()
        if (pckId != null && emoticonId != null) {
            // The same dimension is used for width and height, so each emoticon is drawn as a
            // square.
            val emoticonWidth = AccountManager2.getInstance().realApplication.resources.getDimensionPixelOffset(R.dimen.emoticons_default_width)

            val placeHolderDrawable = DrawableLoader.getDrawable(AccountManager2.getInstance().realApplication, R.drawable.emoticon_default_placeholder)

            spannable.setSpan(
                EmoticonSpan(
                    EmoticonDrawable(
                        placeHolderDrawable,
                        pckId,
                        emoticonId
                    ).apply { setBounds(0, 0,emoticonWidth, emoticonWidth) }
                ),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}
