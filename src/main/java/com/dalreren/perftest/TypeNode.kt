/*
 * Immutable singly linked node holding an ItemType; a null next ends the chain.
 */
package com.dalreren.perftest

internal class TypeNode(
        val type: ItemType,
        val next: TypeNode?
)
