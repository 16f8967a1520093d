/*
 * Reshapes a flat card list into layout rows, setting needFullSpan and recording each card's
 * source position as windowIndex. Off a pad, cards are cut into groups of three: one span-1 card,
 * then a span-2 wrapper holding the next two as children.
 */
package com.dalreren.perftest

import com.heytap.store.base.core.util.SplitUtils

object ItemLayoutSplitter {
    fun splitItems(source: List<ActivityCardUiModel>): List<ActivityCardUiModel> {
        val result = mutableListOf<ActivityCardUiModel>()
        if (source.isEmpty()) return result
        // On a pad the source cards are mutated in place and the same list is returned, so
        // windowIndex is not touched.
        if (SplitUtils.isPad()) {
            source.onEachIndexed { index, item ->
                item.needFullSpan = 3
            }
            return source
        }
        val size = source.size
        // One or two cards skip the grouping: a lone card gets span 0, and a pair stays as two
        // span-1 cards rather than one wrapper.
        if (size == 1) {
            result.add(
                source[0].copy(
                    needFullSpan = 0,
                    windowIndex = 0
                )
            )
            return result
        } else if (size == 2) {
            result.add(
                source[0].copy(
                    needFullSpan = 1,
                    windowIndex = 0
                )
            )
            result.add(
                source[1].copy(
                    needFullSpan = 1,
                    windowIndex = 1
                )
            )
            return result
        }
        // Example, size 5: card 0 at span 1, then a wrapper of cards 1 and 2; the remainder step
        // then adds a wrapper of cards 3 and 4.
        0.until(size / 3).forEach { i ->
            result.add(
                source[i * 3].copy(
                    needFullSpan = 1,
                    windowIndex = i * 3
                )
            )
            result.add(
                ActivityCardUiModel(
                    children = mutableListOf(
                        source[(i * 3) + 1].copy(
                            windowIndex = (i * 3) + 1
                        ),
                        source[(i * 3) + 2].copy(
                            windowIndex = (i * 3) + 2
                        )
                    ),
                    needFullSpan = 2
                )
            )
        }
        // Leftover cards repeat the pattern: one stands alone, two get wrapped.
        when (size % 3) {
            1 -> {
                result.add(
                    source[size - 1].copy(
                        needFullSpan = 1,
                        windowIndex = size - 1
                    )
                )
            }
            2 -> {
                result.add(
                    ActivityCardUiModel(
                        needFullSpan = 2,
                        children = mutableListOf(
                            source[size - 2].copy(
                                windowIndex = size - 2
                            ),
                            source[size - 1].copy(
                                windowIndex = size - 1
                            )
                        )
                    )
                )
            }
        }
        return result
    }

}
