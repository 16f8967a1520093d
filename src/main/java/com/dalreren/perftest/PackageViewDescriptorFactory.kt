/*
 * Defines how a PackageViewDescriptor is built for a module, package name and storage manager.
 * DefaultImpl passes those three arguments straight to DefaultPackageViewDescriptor, and KEY is a
 * NamedKey for this factory type.
 */
package com.dalreren.perftest

interface PackageViewDescriptorFactory {
    fun compute(
        module: ProxyHandler,
        fqName: FqName,
        storageManager: StorageManager,
    ): PackageViewDescriptor

    object DefaultImpl : PackageViewDescriptorFactory {
        override fun compute(
            module: ProxyHandler,
            fqName: FqName,
            storageManager: StorageManager,
        ): PackageViewDescriptor = DefaultPackageViewDescriptor(module, fqName, storageManager)
    }

    companion object {
        val KEY: NamedKey<PackageViewDescriptorFactory> =
            NamedKey("PackageViewDescriptorFactory")
    }
}
