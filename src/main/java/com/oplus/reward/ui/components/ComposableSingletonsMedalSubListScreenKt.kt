package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oplus.reward.ui.medal.MedalListItem
import medal.MedalItem

/**
 * The two grid cell lambdas are identical and each renders one MedalListItem. They are kept
 * separate, so changing one grid's cell leaves the other grid unchanged.
 */
object ComposableSingletonsMedalSubListScreenKt {
    /** Cell of the first medal grid. */
    val gridItemLambda1: @Composable e_2.(MedalItem) -> Unit = { item ->
        MedalListItem(item = item)
    }

    /** 8dp spacer item between the grids. */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.i(8.dp))
    }

    /** Cell of the second medal grid. */
    val gridItemLambda2: @Composable e_2.(MedalItem) -> Unit = { item ->
        MedalListItem(item = item)
    }
}
