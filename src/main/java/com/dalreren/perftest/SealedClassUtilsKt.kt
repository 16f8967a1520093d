package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/**
 * Checks if the given class descriptor passes [DescriptorChecks.isSealed] and if the parent id derived from it
 * is in [SealedClassHolder.sealedClasses].
 *
 * @param classDescriptor The class descriptor to check.
 * @return `true` if both conditions hold, `false` otherwise.
 */
fun SealedClassHolder.isClassInSealedList(classDescriptor: g12): Boolean =
    DescriptorChecks.isSealed(classDescriptor) && DescriptorUtilsKt.n(classDescriptor)?.parentId() in sealedClasses
