/*
 * Lets an implementing type expose its AnnotationSet through a read-only property.
 */
package com.dalreren.perftest

interface Annotatable {
    val annotations: AnnotationSet
}
