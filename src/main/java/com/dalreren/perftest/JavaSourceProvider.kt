/*
 * Wraps a runtime Java element as a source element with no containing source file. source casts
 * its argument, so any other element type throws ClassCastException.
 */
package com.dalreren.perftest

object JavaSourceProvider : SourceProvider2 {
    class JavaElementSource(override val javaElement: RuntimeJavaElement) : JavaPsiElement {
        override val containingFile: SourceFileInfo
            get() = SourceFileInfo.NO_SOURCE_FILE

        override fun toString(): String {
            return JavaElementSource::class.java.name + ": " + javaElement
        }
    }

    override fun source(javaElement: AnnotationBase): JavaPsiElement {
        return JavaElementSource(javaElement as RuntimeJavaElement)
    }
}
