/*
 * Finds a Kotlin class by id through the class finder, using the metadata version reached through
 * the resolver. It returns null when nothing is found, and otherwise returns what the resolver's
 * l() yields for the found class.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver

class ClassDataFinder(
    private val kotlinClassFinder: KotlinClassFinder,
    private val deserializedDescriptorResolver: DeserializedDescriptorResolver
) : ClassDataSource {
    override fun findClassData(classId: ClassIdentifier): ClassData? {
        val kotlinClass = kotlinClassFinder.findKotlinClassById(classId, deserializedDescriptorResolver.f().g().getMetadataVersion()) ?: return null
        // Runs only when JVM assertions are enabled; it checks that the finder returned the class
        // that was asked for.
        assert(kotlinClass.getClassId() == classId)
        return deserializedDescriptorResolver.l(kotlinClass)
    }
}
