/*
 * Holds one shared composable lambda that renders a medal item inside a MedalGridScope through
 * MedalsGridItem.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import com.oplus.reward.ui.medal.MedalsGridItem

object MedalGridComposables {

    val medalGridItemContent: @Composable MedalGridScope.(MedalItem) -> Unit = { item ->
        MedalsGridItem(item = item)
    }
}
