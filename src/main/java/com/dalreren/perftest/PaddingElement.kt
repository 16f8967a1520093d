/*
 * Compose modifier element that builds a PaddingNode from its padding values and, on update, hands
 * new values to the existing node.
 */
package com.dalreren.perftest

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class PaddingElement(
    private val paddingValues: PaddingValueProvider,
    private val inspectorInfo: Invoker<InspectorInfo, Unit>,
) : ModifierNodeElement<PaddingNode>() {
    override fun create(): PaddingNode = PaddingNode(paddingValues)

    override fun update(node: PaddingNode) {
        node.setPaddingValues(paddingValues)
    }

    override fun InspectorInfo.inspectableProperties() {
        inspectorInfo.invoke(this)
    }

    /**
     * Only paddingValues counts for equality and hash, not inspectorInfo, so elements with equal
     * padding compare equal and Compose can skip update.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingElement ?: return false
        return paddingValues == otherModifier.paddingValues
    }

    override fun hashCode(): Int {
        return paddingValues.hashCode()
    }
}
