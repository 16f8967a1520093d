/*
 * Appends an RTL-aware pixel offset modifier whose IntOffset is computed by a Density lambda, and
 * records that lambda under "offset" for inspection.
 */
package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

fun Modifier.offset(
    offset: (Density.() -> IntOffset)
): Modifier =  this.then(
    OffsetPxModifier(
        offset = offset,
        rtlAware = true,
        inspectorInfo = {
            name = "offset"
            properties["offset"] = offset
        }
    )
)
