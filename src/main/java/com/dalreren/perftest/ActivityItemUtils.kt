package com.dalreren.perftest

/**
 * Prepares the activity row's cards for display: a card with neither an image nor a title shows
 * nothing and is left out; the others keep their order.
 */
object ActivityItemUtils {

    @JvmStatic
    fun prepare(items: List<AdvantageCardEntity>): List<AdvantageCardEntity> =
        items.filter { it.imageUrl.isNotBlank() || it.title.isNotBlank() }
}
