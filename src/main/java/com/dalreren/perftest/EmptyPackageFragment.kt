/*
 * Package fragment whose member scope is always the shared MemberScope.Empty.
 */
package com.dalreren.perftest

class EmptyPackageFragment(module: ModuleDescriptor, fqName: FqName) : PackageFragmentBase(module, fqName) {
    override fun getMemberScope(): MemberScope.Empty {
        return MemberScope.Empty
    }
}
