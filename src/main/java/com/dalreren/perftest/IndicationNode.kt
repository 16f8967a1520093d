/*
 * Modifier node that attaches a ripple delegate only while a border configuration is provided
 * through LocalBorder, and removes it when that value becomes null. Reads are observed on attach
 * and observed again after each change, so the check reruns whenever the read values change. The
 * ripple color is the caller's color if specified, else the configuration color, else an adjusted
 * content color; the alpha comes from the configuration or from a scheme resolved from content
 * color and theme lightness.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.Dp

private class IndicationNode(interactionSource: InteractionEventSource, bounded: Boolean, radius: Dp, color: ColorProducer) :
    DelegatingNode(), LocalValueConsumerNode, ObserverModifierNode {
    private val interactionSource: InteractionEventSource
    private val bounded: Boolean
    private val radius: Dp
    private val color: ColorProducer
    private var currentDelegate: DelegatableNode? = null

    private fun resolveIndication(node: IndicationNode): ColorScheme {
        val rippleAlpha = node.currentValueOf(LocalBorder.localBorder)?.rippleAlpha
        return rippleAlpha ?: ContentColorResolver.resolveColorScheme(
            node.currentValueOf(ContentColorLocals.localContentColor),
            node.currentValueOf(ColorLocals.localColors).isLight
        )
    }

    private fun updateDelegate() {
        // The locals are read at each invoke, so a changed content color or configuration color
        // shows without rebuilding the delegate.
        val defaultColor = object : ColorProducer {
            override fun invoke(): Color {
                val color = this@IndicationNode.color.invoke()
                if (color != Color.Unspecified) {
                    return color
                }
                val rippleConfiguration = currentValueOf(LocalBorder.localBorder)
                return if (rippleConfiguration != null && rippleConfiguration.color != Color.Unspecified) {
                    rippleConfiguration.color
                } else {
                    ContentColorResolver.adjustContentColor(
                        currentValueOf(ContentColorLocals.localContentColor),
                        currentValueOf(ColorLocals.localColors).isLight
                    )
                }
            }
        }
        val indication = { resolveIndication(this) }
        currentDelegate =
            delegate(createRipple(interactionSource, bounded, radius, defaultColor, indication))
    }

    private fun removeDelegate() {
        // The field is cleared even when no delegate existed, leaving the node in the no-delegate
        // state that updateDelegateIfNeeded checks.
        val delegate = currentDelegate
        if (delegate != null) {
            undelegate(delegate)
        }
        currentDelegate = null
    }


    init {
        this.interactionSource = interactionSource
        this.bounded = bounded
        this.radius = radius
        this.color = color
    }

    private fun observeTheme() {
        observeReads(
            { updateDelegateIfNeeded(this) },
        )
    }

    /**
     * A delegate is built only on the move from no configuration to some configuration; a
     * different non-null configuration keeps the existing delegate.
     */
    private fun updateDelegateIfNeeded(node: IndicationNode) {
        val config = node.currentValueOf(LocalBorder.localBorder)
        if (config == null) {
            // No configuration provided: drop the delegate.
            node.removeDelegate()
        } else if (node.currentDelegate == null) {
            // Configuration provided and no delegate yet: create it.
            node.updateDelegate()
        }
    }

    override fun onAttach() {
        observeTheme()
    }

    /**
     * observeReads tracks reads for one pass, so it is called again after each change to keep
     * watching.
     */
    override fun onObservedReadsChanged() {
        observeTheme()
    }
}
