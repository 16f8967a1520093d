/*
 * Describes an annotation by type, named arguments and source; the default fqName is null when no
 * class descriptor is found or DescriptorErrors flags it.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

interface AnnotationDescriptor {
    val type: EnhancementType?
    val allValueArguments: Map<NameIdentifier, ArgumentValue<*>>
    val fqName: FqName?
        get() {
            val classDescriptor = DescriptorUtilsKt.l(this)
                ?.takeIf { !DescriptorErrors.isError(it) }
            return classDescriptor?.let { DescriptorUtilsKt.k(it) }
        }
    val source: SourceElement
}
