/*
 * Extends ev with an isIdeExternalAnnotation flag and redeclares its type, name, value-argument
 * and source accessors.
 */
package com.dalreren.perftest

public interface AnnotationDescriptor2 : ev {
    public override fun getType(): i37
    public fun isIdeExternalAnnotation(): kotlin.Boolean
    public override fun getFqName(): ka5?
    public override fun getAllValueArguments(): kotlin.collections.Map<*, *>
    public override fun getSource(): zqc
}
