package com.oplus.community.common.utils

import android.content.Context

/*
 * The plain-function forms of the screen-size helpers (getScreenWidth(context)).
 */

fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun getScreenHeight(context: Context): Int = context.getScreenHeight()
