/*
 * Maps ranking positions to drawable resources: logos exist for ranks 1 to 6, backgrounds only for
 * 1 to 3.
 */
package com.dalreren.perftest

import com.ixlalor.store.base.home.component.R

internal val rankingLogos = mapOf(
    1 to R.drawable.ranking_first_logo,
    2 to R.drawable.ranking_second_logo,
    3 to R.drawable.ranking_third_logo,
    4 to R.drawable.ranking_fourth_logo,
    5 to R.drawable.ranking_fifth_logo,
    6 to R.drawable.ranking_sixth_logo
)

/**
 * Rank 4 and above find no entry here, so lookups return null and callers must handle a missing
 * background.
 */
internal val rankingBackgrounds = mapOf(
    1 to R.drawable.ranking_first_bg,
    2 to R.drawable.ranking_second_bg,
    3 to R.drawable.ranking_third_bg
)
