package com.dalreren.perftest

import androidx.annotation.DrawableRes

/**
 * One entry of the publish menu: what it publishes (1 moment, 2 article, 3 poll, 4 feedback), its
 * icon and title, and for feedback the page it opens.
 */
data class PublishItem(
    val type: Int,
    @DrawableRes val iconRes: Int,
    val title: String,
    val url: String? = null,
)
