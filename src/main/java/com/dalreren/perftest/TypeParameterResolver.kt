/*
 * Maps a TypeParameter to a nullable TypeParameterDescriptor. The nested NoOpResolver singleton
 * resolves nothing.
 */
package com.dalreren.perftest

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: TypeParameter): TypeParameterDescriptor?
    object NoOpResolver : TypeParameterResolver {
        // Returns null for every input, including repeated ones.
        override fun resolveTypeParameter(javaTypeParameter: TypeParameter): TypeParameterDescriptor? {
            return null
        }
    }
}
