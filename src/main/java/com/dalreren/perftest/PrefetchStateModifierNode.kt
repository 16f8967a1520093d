package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * Internal class used to identify this modifier via [TraversableNode.traverseKey]
 */
internal class PrefetchStateModifierNode(var prefetchState: PrefetchState) : Modifier.Node(),
    TraversableNode {
    /**
     * Lookups match this exact string, so renaming it stops traversals that search by this key.
     */
    override val traverseKey: String = "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode"
}
