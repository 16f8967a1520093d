/*
 * Sealed Style with two variants that each carry a start, center or end alignment; both variants
 * report multiple as true.
 */
package com.oplus.prism.internal.style

import com.dalreren.perftest.Style

sealed class LayoutStyle(val alignment: Alignment) : Style {
    override val multiple: Boolean = true

    class PrimaryLayoutStyle(alignment: Alignment) :
        LayoutStyle(alignment)

    class SecondaryLayoutStyle(alignment: Alignment) :
        LayoutStyle(alignment)

    enum class Alignment {
        START,
        CENTER,
        END
    }
}
