package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.registerOnLayoutRectChanged
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.spatial.RelativeLayoutBounds
import kotlinx.coroutines.CompletableDeferred

/**
 * Equality is by identity, so a new element instance never matches the old one. The constant hash
 * stays consistent with that.
 */
class AwaitFirstLayoutElement : ModifierNodeElement<AwaitFirstLayoutElement.AwaitFirstLayoutNode>() {    private  var node: AwaitFirstLayoutNode? =null
    private var layoutSignal: CompletableDeferred<Unit>? = null

    override fun create(): AwaitFirstLayoutNode {
        return AwaitFirstLayoutNode()
    }

    override fun update(node: AwaitFirstLayoutNode) {
        // Nothing to do.
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "AwaitFirstLayoutModifier"
    }

    override fun hashCode(): Int = 234

    override fun equals(other: Any?) = other === this

    /**
     * All callers share one signal until the next layout completes it. The signal is then cleared,
     * so a later call waits for a fresh layout.
     */
    suspend fun awaitFirstLayout() {
        var signal = layoutSignal
        if (signal == null) {
            signal = CompletableDeferred()
            layoutSignal = signal
            // If the node is already attached, it subscribes here. Otherwise onAttach subscribes
            // once it attaches.
            if (node?.isAttached == true) {
                node?.registerLayoutListener()
            }
        }
        signal.await()
    }

    inner class AwaitFirstLayoutNode : Modifier.Node() {
        private var layoutRegistration: DelegatableNode.RegistrationHandle? = null

        private fun completeFirstLayout(node: AwaitFirstLayoutNode, element: AwaitFirstLayoutElement, bounds: RelativeLayoutBounds) {
            // First time this gets called will be our signal. After that we'd like to
            // unsubscribe so we don't wake up every future update. We can do this during this
            // callback as well.
            node.layoutRegistration?.unregister()
            node.layoutRegistration = null

            // Completes and clears the signal, so a second callback before unregistering has no
            // effect.
            element.layoutSignal?.complete(Unit)
            element.layoutSignal = null
        }

        fun registerLayoutListener() {
            val element = this@AwaitFirstLayoutElement
            val node = this@AwaitFirstLayoutNode
            // Zero throttle and debounce, so the first rect change is delivered without delay.
            layoutRegistration = registerOnLayoutRectChanged(0, 0) {
                completeFirstLayout(node, element, it)
            }
        }

        override fun onAttach() {
            node = this
            // If the signal is null, this node just has to hang around in case there's an
            // `await` call. If a signal exists, then someone is awaiting, we should
            // subscribe to the bounds change.
            if (layoutSignal != null) {
                registerLayoutListener()
            }
        }

        override fun onDetach() {
            // The node is no longer in the hierarchy, so it can't be used anywhere else.
            if (node == this) node = null
            layoutRegistration?.unregister()
            layoutRegistration = null
        }
    }
}
