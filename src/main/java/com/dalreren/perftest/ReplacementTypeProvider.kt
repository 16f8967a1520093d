/*
 * Supplies an optional replacement type for local classifiers; NoReplacement is a stateless
 * instance that always supplies null.
 */
package com.dalreren.perftest

interface ReplacementTypeProvider {
    val replacementTypeForLocalClassifiers: RenderableKotlinType?

    object NoReplacement : ReplacementTypeProvider {
        override val replacementTypeForLocalClassifiers: RenderableKotlinType?
            get() = null
    }
}
