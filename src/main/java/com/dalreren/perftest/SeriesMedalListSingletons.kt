package com.dalreren.perftest

import androidx.compose.runtime.Composable

import com.oplus.reward.ui.medal.MedalsGridItem

/*
 * Composable lambdas shared by the series medal list screen.
 */
object SeriesMedalListSingletons {
    /**
     * A single shared instance means the lambda is not recreated on each recomposition.
     */
    val medalListItemLambda: @Composable () -> Unit = {
        SeriesMedalSlotContent()
    }

    /**
     * The grid item lambda is shared the same way, one instance for every medal item.
     */
    val medalGridItemLambda: @Composable MedalGridItemScope.(MedalItem) -> Unit = { item ->
        MedalsGridItem(item = item)
    }
}
