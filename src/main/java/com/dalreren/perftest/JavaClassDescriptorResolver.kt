/*
 * Resolves a Java class element to a ResolvedClassDescriptor. A named class of SOURCE origin comes
 * from javaResolverCache. A nested class is looked up by simple name in its recursively resolved
 * outer class's inner-class scope, and any other kind of result gives null. Otherwise the class is
 * found through its parent package's fragments, and an unnamed class gives null.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassDescriptorResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: JavaClassElement): ResolvedClassDescriptor? {
        val fqName = javaClass.fqName
        if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            val s = resolveClass(outerClass)?.unsubstitutedInnerClassesScope
            val contributedClassifier = s?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)
            return if (contributedClassifier is ResolvedClassDescriptor) contributedClassifier else null
        }
        if (fqName == null) return null
        return kotlin.collections.m.o0(packageFragmentProvider.getPackageFragments(fqName.parent()))?.findClass(javaClass)
    }
}
