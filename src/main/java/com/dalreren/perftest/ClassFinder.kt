/*
 * Contract for finding class descriptors, package info and the class names known in a package;
 * each lookup may return null.
 */
package com.dalreren.perftest

interface ClassFinder {
    data class Request(
            val classId: ClassIdentifier,
            val previouslyFoundClassFileContent: ByteArray? = null,
            val outerClass: ClassDescriptor2? = null
    )

    fun findClass(request: Request): ClassDescriptor2?

    fun findPackage(fqName: FqName, mustExist: Boolean): PackageInfo?

    fun knownClassNamesInPackage(
            packageFqName: FqName
    ): Set<String>?
}
