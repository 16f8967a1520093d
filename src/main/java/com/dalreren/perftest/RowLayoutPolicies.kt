/*
 * Supplies Compose row layout inputs: constraintsOf turns main-axis and cross-axis bounds into
 * width and height Constraints, and rowMeasurePolicy returns the MeasurePolicy for an arrangement
 * and vertical alignment. The start and Top pair reuses one shared policy; any other pair is
 * remembered in the composition and rebuilt only when invalidated or not yet stored. Trace events
 * bracket the work while a trace runs.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

fun constraintsOf(
    isPrioritizing: Boolean,
    mainAxisMin: Int,
    crossAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int
): Constraints {
    // Without prioritizing, the bounds go straight to Constraints; otherwise fitPrioritizingWidth
    // fits them, favouring width.
    if (!isPrioritizing) {
        return Constraints(
            mainAxisMin,
            mainAxisMax,
            crossAxisMin,
            crossAxisMax
        )
    }
    return Constraints.fitPrioritizingWidth(
        mainAxisMin,
        mainAxisMax,
        crossAxisMin,
        crossAxisMax
    )
}

private val defaultRowPolicy: MeasurePolicy =
    RowMeasurePolicy(
        ComposeArrangements.start,
        Alignment.Top
    )

fun rowMeasurePolicy(
    horizontalArrangement: ComposeArrangements.Horizontal,
    verticalAlignment: Alignment.Vertical,
    composer: Composer,
    changed: Int
): MeasurePolicy {
    var changed1 = changed
    if (isTraceInProgress()) {
        traceEventStart(
            -837807694,
            changed1,
            -1,
            "androidx.compose.foundation.layout.rowMeasurePolicy (Row.kt:118)"
        )
    }
    val policy: MeasurePolicy
    // Both branches open and close a replace group, so the group structure stays consistent
    // whichever branch runs.
    if (horizontalArrangement == ComposeArrangements.start && verticalAlignment == Alignment.Top) {
        composer.startReplaceGroup(-1073830487)
        composer.endReplaceGroup()
        policy = defaultRowPolicy
    } else {
        composer.startReplaceGroup(-1073779616)
        // Each argument counts as changed when its bits in changed say so, or when those bits
        // leave it open and composer.changed reports a difference.
        val invalid =
            (((changed1 and 0xe) xor 6) > 4 && composer.changed(horizontalArrangement) || (changed1 and 6) == 4) or
                (((changed1 and 0x70) xor 0x30) > 32 && composer.changed(verticalAlignment) || (changed1 and 0x30) == 32)
        var remembered: Any? = composer.rememberedValue()
        if (invalid || remembered == Composer.Empty) {
            remembered = RowMeasurePolicy(horizontalArrangement, verticalAlignment)
            composer.updateRememberedValue(remembered)
        }
        policy = remembered as RowMeasurePolicy
        composer.endReplaceGroup()
    }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    return policy
}
