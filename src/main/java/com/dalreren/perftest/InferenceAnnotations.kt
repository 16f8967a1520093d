/*
 * Set of qualified names for the kotlin.internal NoInfer and Exact annotations.
 */
package com.dalreren.perftest

object InferenceAnnotations {
    val annotations = setOf(
        QualifiedName("kotlin.internal.NoInfer"),
        QualifiedName("kotlin.internal.Exact"),
    )
}
