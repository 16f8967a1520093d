/*
 * Returns the Java annotations of the module that owns a class, or null.
 */
package com.dalreren.perftest

interface ModuleAnnotationProvider {
    fun getAnnotationsForModuleOwnerOfClass(classId: ClassIdentifier): List<JavaAnnotationInfo>?
}
