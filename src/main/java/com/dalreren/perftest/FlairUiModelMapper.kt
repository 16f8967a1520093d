package com.dalreren.perftest

import com.oplus.community.common.entity.Flair

/**
 * Wraps a circle's flairs as rows of the flair list, in the same order.
 */
object FlairUiModelMapper {
    fun map(flairs: List<Flair>): MutableList<FlairUiModel> = flairs.mapTo(mutableListOf()) { FlairUiModel(it) }
}
