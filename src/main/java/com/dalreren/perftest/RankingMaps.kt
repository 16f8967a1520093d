package com.dalreren.perftest

import com.ixlalor.store.base.home.component.R

/**
 * The ranking card's artwork by place (1 = first): the place logo of places one to six and the
 * card background of the top three.
 */
object RankingMaps {
    val logos: Map<Int, Int> = mapOf(
        1 to R.drawable.ranking_first_logo,
        2 to R.drawable.ranking_second_logo,
        3 to R.drawable.ranking_third_logo,
        4 to R.drawable.ranking_fourth_logo,
        5 to R.drawable.ranking_fifth_logo,
        6 to R.drawable.ranking_sixth_logo
    )

    val cardBgs: Map<Int, Int> = mapOf(
        1 to R.drawable.ranking_first_bg,
        2 to R.drawable.ranking_second_bg,
        3 to R.drawable.ranking_third_bg
    )
}
