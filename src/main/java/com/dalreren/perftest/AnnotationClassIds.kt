/*
 * Holds fixed class identifiers built from standard annotation names. It checks a class for one
 * marker annotation by visiting that class's annotations and recording any match in a shared
 * boolean reference.
 */
package com.dalreren.perftest

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.kotlin.j

object AnnotationClassIds {
    /**
     * mapTo into a LinkedHashSet keeps the listed order and drops duplicate identifiers.
     */
    val annotationClassIds: Set<ClassIdentifier> = listOf(
        StandardAnnotationNames.METADATA_FQ_NAME,
        StandardAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        StandardAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        StandardAnnotationNames.TARGET_ANNOTATION,
        StandardAnnotationNames.RETENTION_ANNOTATION,
        StandardAnnotationNames.DOCUMENTED_ANNOTATION
    ).mapTo(LinkedHashSet()) { ClassIdentifier.fromName(it) }
    val repeatableAnnotationId: ClassIdentifier = ClassIdentifier.fromName(StandardAnnotationNames.REPEATABLE_ANNOTATION)


    internal class AnnotationPresenceVisitor(val ref: Ref.BooleanRef) :
        j.c {
        override fun visitAnnotation(
            classId: ClassIdentifier,
            source: SourceElement,
        ): j.a? {
            // The visitor only ever sets the flag to true and never resets it, so one match among
            // many annotations keeps the result true.
            if (classId == JvmAnnotationNames.markerAnnotationId) {
                ref.element = true
            }
            return null
        }

        override fun visitEnd() {}
    }

    fun hasAnnotation(klass: j): Boolean {
        // The flag starts false and is read after loadClassAnnotations returns, so a class with no
        // marker annotation yields false.
        var ref =  Ref.BooleanRef()
        klass.loadClassAnnotations(AnnotationPresenceVisitor(ref), null)
        return ref.element
    }

}
