/*
 * Looks up Kotlin class content by class identifier or by descriptor for a given metadata version,
 * and reads built-ins data for a package. Each lookup returns a sealed ClassContent, or null.
 */
package com.dalreren.perftest

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

interface KotlinClassFinder : BuiltInsDataFinder {
    fun findKotlinClassOrContent(classId: ClassIdentifier, version: MetadataVersion): ClassContent?

    fun findKotlinClassOrContent(descriptor: ClassDescriptor2, version: MetadataVersion): ClassContent?

    override fun findBuiltInsData(packageFqName: FqName): InputStream?

    sealed class ClassContent {
        // Returns the wrapped class for BinaryContent and null for any other variant.
        val binaryClass: KotlinJvmBinaryClass? get() = (this as? BinaryContent)?.kotlinJvmBinaryClass

        class BinaryContent(
            val kotlinJvmBinaryClass: KotlinJvmBinaryClass,
            private val bytes: ByteArray? = null
        ) : ClassContent()

        class MissingContent protected constructor() : ClassContent() {
            val bytes: ByteArray
                get() = throw NullPointerException()
        }
    }
}
