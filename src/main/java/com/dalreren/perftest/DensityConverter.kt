/*
 * Contract that turns a shape Size and a Density into one Float pixel value.
 */
package com.dalreren.perftest

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

interface DensityConverter {
    fun toPx(
        shapeSize: Size,
        density: Density,
    ): Float
}
