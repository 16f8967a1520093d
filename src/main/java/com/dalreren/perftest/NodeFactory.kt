package com.dalreren.perftest

import androidx.compose.ui.node.DelegatableNode

/**
 * A factory that provides instances of [DelegatableNode] associated with a given [InteractionSource].
 */
interface NodeFactory : FocusEventModifierNodeFactory {
    /**
     * Creates a new instance of [DelegatableNode] that is associated with the specified [InteractionSource].
     *
     * @param interactionSource The source of interactions that the node will respond to.
     * @return A new instance of [DelegatableNode].
     */
    fun create(interactionSource: InteractionSource?): DelegatableNode

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param other the reference object with which to compare.
     * @return `true` if this object is the same as the other
     */
    override fun equals(other: Any?): Boolean

    /**
     * Returns a hash code value for this object.
     *
     * @return a hash code value for this object.
     *
     */
    override fun hashCode(): Int
}
