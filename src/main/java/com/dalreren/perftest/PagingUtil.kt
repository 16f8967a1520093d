/*
 * Computes neighbouring page numbers, returning null past either edge, and holds two anti-aliased
 * paints, one of which composites with SRC_IN.
 */
@file:JvmName("PagingUtil")

package com.dalreren.perftest

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

fun previousPage(curPage: Int): Int? {
    // Pages start at 1, so curPage 1 gives null and curPage 3 gives 2.
    return if (curPage > 1) {
        curPage - 1
    } else {
        null
    }
}

fun nextPage(curPage: Int, isLastPage: Boolean): Int? {
    // Only isLastPage bounds the result, so curPage 4 that is not last gives 5.
    return if (!isLastPage) {
        curPage + 1
    } else {
        null
    }
}

private val plainPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

private val srcInPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
}
