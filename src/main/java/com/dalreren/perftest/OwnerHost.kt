/*
 * Annotation descriptor whose value arguments are computed once, lazily, through the storage
 * manager. The mapped argument, if any, is stored under the value argument name; otherwise the map
 * is empty.
 */
package com.dalreren.perftest

internal class OwnerHost(
    annotation: JavaAnnotationInfo,
    c: ResolverContext
) : AnnotationDescriptorBase(c, annotation, KnownNames.FqNames.mappedAnnotation) {
    private val lazyAllValueArguments = c.storageManager().createLazyValue {
        ArgumentMapper.mapArgument(argument())?.let {
            mapOf(ArgumentNames.valueArgument() to it)
        }.orEmpty()
    }

    override val allValueArguments: Map<Name, ValueWrapper<*>> by lazyAllValueArguments
}
