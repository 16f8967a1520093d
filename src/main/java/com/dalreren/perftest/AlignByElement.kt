/*
 * Compose modifier element that creates an AlignmentLineNodes.AlignByNode holding one alignment
 * line. On update, it writes the line into the existing node. Equality and hash depend only on the
 * alignment line, so elements with the same line count as unchanged. The inspector shows it as
 * "alignBy".
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class AlignByElement(
    private val alignmentLine: AlignmentLine
) : ModifierNodeElement<AlignmentLineNodes.AlignByNode>() {
    override fun create(): AlignmentLineNodes.AlignByNode {
        return AlignmentLineNodes.AlignByNode(alignmentLine)
    }

    override fun update(node: AlignmentLineNodes.AlignByNode) {
        node.alignmentLine = alignmentLine
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignByElement) return false

        return alignmentLine == other.alignmentLine
    }

    override fun hashCode(): Int {
        return alignmentLine.hashCode()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "alignBy"
        value = alignmentLine
    }
}
