/*
 * Extends the constraint-layout State with a Compose Density so Dp values map to pixels, and adds
 * a reverse lookup from a helper widget to its key.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.state.State

class DensityConstraintState(
    private val density: Density,
) : State() {

    var constraints: androidx.compose.ui.unit.Constraints = androidx.compose.ui.unit.Constraints()

    private var layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr

    init {
        // Passes v a lambda that scales its input by density.density, e.g. 10 at density 2.5 gives
        // 25.
        v {
            density.density * it
        }
    }

    /**
     * 通过 helper 反查其 key
     */
    fun findKeyByHelper(helperWidget: ConstraintHelperWidget): Any? {
        // Returns the first key whose value, cast to d, has q0() equal to helperWidget, or null if
        // none matches; a value of another type makes the cast throw.
        return d.entries
            .firstOrNull { (_, v) -> (v as androidx.constraintlayout.core.state.d).q0() == helperWidget }
            ?.key
    }

    override fun e(value: Any?): Int {
        // Dp values are rounded to whole pixels with this density, e.g. 4.dp at density 2.0 gives
        // 8; any other value goes to super.e.
        return if (value is Dp) {
            with(density) { value.roundToPx() }
        } else {
            super.e(value)
        }
    }
}
