/*
 * Measure policy placing nothing and reporting the smallest size the constraints allow.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.MeasurePolicy

internal val MinSizeMeasurePolicy = MeasurePolicy { _, constraints ->
    layout(constraints.minWidth, constraints.minHeight) { }
}
