/*
 * Compose modifier element that attaches a PrefetchStateModifierNode and keeps its prefetchState
 * current.
 */
package com.dalreren.perftest

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Element which attaches a [PrefetchStateModifierNode].
 */
private data class TraversablePrefetchStateModifierElement(
    private val prefetchState: PrefetchState
) : ModifierNodeElement<PrefetchStateModifierNode>() {
    override fun create(): PrefetchStateModifierNode =
        PrefetchStateModifierNode(prefetchState)

    override fun update(node: PrefetchStateModifierNode) {
        // As a data class, its equality follows prefetchState, so update runs only when a
        // different state arrives, reusing the node.
        node.prefetchState = prefetchState
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "traversablePrefetchState"
        value = prefetchState
    }
}
