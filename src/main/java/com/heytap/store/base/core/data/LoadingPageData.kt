package com.heytap.store.base.core.data

import androidx.annotation.ColorInt

/**
 * How the SDK's loading page looks when the host sets it: its text, the text colour and the
 * background colour.
 */
data class LoadingPageData(
    val loadingText: String,
    @ColorInt val loadingTextColor: Int,
    @ColorInt val loadingBackgroundColor: Int
)
