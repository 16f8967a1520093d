package com.dalreren.perftest

// Find an annotation by its fully qualified name
fun Array<Annotation>.findAnnotation(fqName: FqName): AnnotationWrapper? {
    // Matches by fully qualified class name, not by class identity; only the first match is
    // wrapped, and null means none matched.
    return firstOrNull { annotation ->
        val annotationClass = annotation.annotationClass.java
        val annotationClassId = TypeUtils.classIdOf(annotationClass)
        annotationClassId.asFqName() == fqName
    }?.let { AnnotationWrapper(it) }
}

// Convert an array of annotations to a list of AnnotationWrapper objects
fun Array<Annotation>.wrapAnnotations(): List<AnnotationWrapper> {
    return map { AnnotationWrapper(it) }
}
