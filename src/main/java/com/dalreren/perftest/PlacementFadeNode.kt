/*
 * A Compose modifier node that carries fade-in, placement and fade-out animation specs.
 * modifyParentData replaces any incoming parent data with the node itself, so the layout parent
 * reads the specs from it.
 */
package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class PlacementFadeNode(
    var fadeInSpec: ItemAnimationSpec<Float>,
    var placementSpec: ItemAnimationSpec<IntOffset>,
    var fadeOutSpec: ItemAnimationSpec<Float>,
) : ParentDataModifierNode, Modifier.Node() {

    override fun Density.modifyParentData(parentData: Any?): Any? {
        return this@PlacementFadeNode
    }
}
