/*
 * Forwards resolveClass to resolver, which must be assigned first: reading an unset lateinit
 * throws UninitializedPropertyAccessException.
 */
package com.dalreren.perftest

class ClassResolverAdapter  : JavaClassResolver {

    lateinit var resolver: JavaClassDescriptorResolver

    override fun resolveClass(javaClass: ClassDescriptor2): ClassDescriptor4? {
        return this.resolver.resolveClass(javaClass)
    }

}
