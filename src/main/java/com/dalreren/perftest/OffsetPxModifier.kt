/*
 * Compose modifier element for a pixel offset computed from a Density lambda. create builds an
 * OffsetPxNode. update pushes new parameters into the existing node instead of replacing it.
 */
package com.dalreren.perftest

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class OffsetPxModifier(
    val offset: Density.() -> IntOffset,
    val rtlAware: Boolean,
    inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<OffsetPxNode>() {

    override fun create() = OffsetPxNode(offset, rtlAware)

    override fun update(node: OffsetPxNode) {
        node.setParams(offset, rtlAware)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? OffsetPxModifier ?: return false
        // The lambda is compared by identity, so a new lambda instance counts as a change and
        // triggers update. An unchanged instance with the same rtlAware skips it.
        return offset === otherModifier.offset && rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        // Hashes the same two fields as equals, keeping both consistent; inspectorInfo is left out
        // of both.
        var result = offset.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        this.inspectorInfo()
    }

    val inspectorInfo = inspectorInfo

    override fun toString(): String = "OffsetPxModifier(offset=$offset, rtlAware=$rtlAware)"
}
