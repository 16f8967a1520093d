package com.oplus.community.common.utils

import android.content.Context

/*
 * The plain-function forms of the screen-size helpers (getScreenWidth(context)).
 */

fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun getScreenHeight(context: Context): Int = context.getScreenHeight()

/** The width of the display in pixels, as the context's resources give it. */
@JvmName("screenWidthOf")
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** The height of the display in pixels, as the context's resources give it. */
@JvmName("screenHeightOf")
fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels
