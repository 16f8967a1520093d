/*
 * Two KotlinClassFinder shortcuts that look up by class id or by Java class descriptor and return
 * only the binaryClass, or null when the lookup finds nothing.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.load.kotlin.j

fun KotlinClassFinder.findKotlinClassById(
    classId: ClassIdentifier,
    metadataVersion: MetadataVersion
): j? =
    findKotlinClassOrContent(classId, metadataVersion)?.binaryClass

fun KotlinClassFinder.findKotlinClassByJavaClass(
    javaClass: ClassDescriptor2,
    metadataVersion: MetadataVersion
): j? = findKotlinClassOrContent(javaClass, metadataVersion)?.binaryClass
