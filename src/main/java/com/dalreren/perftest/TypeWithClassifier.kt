/*
 * Describes a type reference: its classifier, raw flag, display text and type arguments.
 */
package com.dalreren.perftest

interface TypeWithClassifier : AnnotatedDeclaration {
    val isRaw: Boolean

    val classifier: ClassifierRef?

    val classifierQualifiedName: String

    val presentableText: String

    val typeArguments: List<AnnotatedDeclaration>
}
