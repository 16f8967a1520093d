/*
 * Exposes a Java element's annotations as an AnnotationSet of descriptors. Each raw annotation is
 * converted once through a memoized mapper. Lookups and iteration also consult
 * JavaAnnotationMapper's mapped annotations, so a Javadoc deprecation appears alongside real
 * annotations.
 */
package com.dalreren.perftest

internal class ServiceHost(
    private val context: DeclarationContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val fromJava: Boolean = false
) : AnnotationSet {
    private val annotationCache =
        context.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotationInfo ->
            JavaAnnotationMapper.mapJavaAnnotation(annotation, context, fromJava)
        }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // A direct annotation whose mapping yields null falls through to the mapped lookup instead
        // of returning null.
        val annotation = annotationOwner.findAnnotation(fqName)
        if (annotation != null) {
            val result = annotationCache.invoke(annotation)
            if (result != null) {
                return result
            }
        }

        return JavaAnnotationMapper.findMappedAnnotation(fqName, annotationOwner, context)
    }

    override fun isEmpty(): Boolean {
        // Javadoc deprecation alone makes the set non-empty, which matches iterator, since
        // iterator appends the mapped deprecated annotation.
        return annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        val seq = annotationOwner.annotations.asSequence()
            .map(annotationCache::invoke)
        val seqWithDeprecatedMappedAnnotation =
            seq.plus(JavaAnnotationMapper.findMappedAnnotation(JavaAnnotationNames.DEPRECATED, annotationOwner, context))
        return seqWithDeprecatedMappedAnnotation.filterNotNull().iterator()
    }
}
