/*
 * Declares a contract for any type that exposes an ordered list of type parameters.
 */
package com.dalreren.perftest

interface TypeParameterOwner {
    val typeParameters: List<TypeParameter>
}
