/*
 * Chooses where a Compose popup opens relative to its anchor. For each axis it tries a fixed list
 * of candidate positions and keeps the first one that fits the window. The init block converts the
 * dp contentOffset to pixels once and prebuilds the candidate aligners from PopupPositionHost.
 * calculatePosition then walks the horizontal list and the vertical list in turn, reports the
 * result through onPositionCalculated and returns it.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

import com.dalreren.perftest.PopupPositionHost.HorizontalAlignment
import com.dalreren.perftest.PopupPositionHost.PositionProvider

class DropdownMenuPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val verticalMargin: Int = with(density) { PopupDefaults.defaultVerticalMargin.roundToPx() },
    private val onPositionCalculated: (
        anchorBounds: IntRect,
        menuBounds: IntRect
    ) -> Unit = { _, _ -> }
) : PopupPositionProvider {
    private val xStartAlign: HorizontalAlignment
    private val xEndAlign: HorizontalAlignment
    private val xStartFallback: HorizontalAlignment
    private val xEndFallback: HorizontalAlignment

    private val yTopAlign: PositionProvider
    private val yCenterAlign: PositionProvider
    private val yBottomAlign: PositionProvider
    private val yTopFallback: PositionProvider
    private val yBottomFallback: PositionProvider

    init {
        // Only the aligned candidates carry the content offset; the horizontal fallbacks are built
        // with 0 and the vertical ones with verticalMargin.
        val dx = with(density) { contentOffset.x.roundToPx() }
        xStartAlign = PopupPositionHost.startAlign(dx)
        xEndAlign = PopupPositionHost.endAlign(dx)
        xStartFallback = PopupPositionHost.startFallback(0)
        xEndFallback = PopupPositionHost.endFallback(0)

        val dy = with(density) { contentOffset.y.roundToPx() }
        yTopAlign = PopupPositionHost.topAlign(dy)
        yCenterAlign = PopupPositionHost.centerAlign(dy)
        yBottomAlign = PopupPositionHost.bottomAlign(dy)
        yTopFallback = PopupPositionHost.topFallback(verticalMargin)
        yBottomFallback = PopupPositionHost.bottomFallback(verticalMargin)
    }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // return the position to which the popup should be anchored
        // First consider absolute x offset
        val popupWidth = popupContentSize.width
        // The third candidate is the fallback for the side the anchor's center lies on; for
        // example, in a 1080 px window an anchor centred at x 300 gets xStartFallback.
        val menuOffsets = listOf(
            xStartAlign,
            xEndAlign,
            if (anchorBounds.center.x < windowSize.width / 2) xStartFallback
            else xEndFallback
        )
        var x = 0
        for (index in menuOffsets.indices) {
            val position = menuOffsets[index].position(anchorBounds, windowSize, popupWidth, layoutDirection)
            // A candidate is accepted when the popup lies wholly within 0..width, and the last one
            // is taken even if it does not fit. Example: width 1080, popup 400, start gives 800,
            // which is rejected because 1200 > 1080; end gives 300, so x = 300.
            if (index == menuOffsets.lastIndex ||
                (position >= 0 && position + popupWidth <= windowSize.width)
            ) {
                x = position
                break
            }
        }

        // Then fit y offset inside the window
        val popupHeight = popupContentSize.height
        val menuVerticalPositions = listOf(
            yTopAlign,
            yCenterAlign,
            yBottomAlign,
            if (anchorBounds.center.y < windowSize.height / 2) yTopFallback
            else yBottomFallback
        )
        var y = 0
        for (index in menuVerticalPositions.indices) {
            val position = menuVerticalPositions[index].position(anchorBounds, windowSize, popupHeight)
            // Vertically the popup must also keep verticalMargin clear at top and bottom. Example:
            // height 2000, margin 48, popup 600: top gives 1500, which ends at 2100 > 1952 and is
            // rejected; center gives 1200, which ends at 1800, so y = 1200.
            if (index == menuVerticalPositions.lastIndex ||
                (position >= verticalMargin &&
                        position + popupHeight <= windowSize.height - verticalMargin)
            ) {
                y = position
                break
            }
        }

        val popupPosition = IntOffset(x, y)
        // Runs on every calculation with the anchor and the chosen bounds; the default does
        // nothing.
        onPositionCalculated(
            anchorBounds,
            IntRect(popupPosition, popupContentSize)
        )

        return popupPosition
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownMenuPositionProvider) return false

        if (contentOffset != other.contentOffset) return false
        if (density != other.density) return false
        if (verticalMargin != other.verticalMargin) return false
        // Lambdas are equal only when they are the same instance, so passing a fresh lambda makes
        // otherwise equal providers unequal.
        if (onPositionCalculated != other.onPositionCalculated) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same four values as equals; the aligners are left out because they are derived
        // from these values.
        var result = contentOffset.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + verticalMargin.hashCode()
        result = 31 * result + onPositionCalculated.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(" +
                "contentOffset=$contentOffset, " +
                "density=$density, " +
                "verticalMargin=$verticalMargin, " +
                "onPositionCalculated=$onPositionCalculated)"
    }
}
