/*
 * Describes a Java annotation whose value arguments are built through the storage manager's lazy
 * value. The first argument is mapped: a group maps all its elements, a single value maps as a
 * one-element list, and anything else gives an empty map.
 */
package com.dalreren.perftest

class JavaAnnotationDescriptor(
    annotation: JavaAnnotationInfo,
    c: ResolverContext
) : AnnotationDescriptorBase(c, annotation, BuiltinNames.Annotations.annotationName) {

    // Value arguments are computed on first access
    private val lazyValueArguments = c.storageManager.createLazyValue { computeValueArguments() }

    override val allValueArguments: Map<NameIdentifier, ValueWrapper<*>> by lazyValueArguments

    private fun computeValueArguments(): Map<NameIdentifier, ValueWrapper<*>> {
        val annotationsArgs = firstArgument
        val value = when (annotationsArgs) {
            is ElementGroup -> ArgumentMapper.mapArguments(annotationsArgs.getElements())
            is SingleValueArgument -> ArgumentMapper.mapArguments(listOf(annotationsArgs))
            else -> null
        }
        // The result has at most one entry, keyed by AnnotationArgumentNames.argumentName.
        val arguments = value?.let { argumentValue ->
            AnnotationArgumentNames.argumentName to argumentValue
        }?.let { mapOf(it) }
        // Also empty when mapArguments returns null.
        return arguments ?: emptyMap()
    }
}
