/*
 * Source element exposing an optional AnnotationBase and a SourceFileInfo containing file.
 */
package com.dalreren.perftest

internal interface JavaPsiElement : SourceElement {
    val javaElement: AnnotationBase?

    override val containingFile: SourceFileInfo
}
