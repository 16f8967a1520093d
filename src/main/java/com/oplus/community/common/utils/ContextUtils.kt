package com.oplus.community.common.utils

import android.content.Context
import androidx.annotation.StringRes

/*
 * The plain-function forms of the context helpers in ExtensionsKt.kt (showToast(context, ...)).
 */

fun showToast(context: Context, @StringRes resId: Int) = context.showToast(resId)

fun showToast(context: Context, text: String?) = context.showToast(text)

fun getScreenWidth(context: Context): Int = context.screenWidth

fun getScreenHeight(context: Context): Int = context.screenHeight
