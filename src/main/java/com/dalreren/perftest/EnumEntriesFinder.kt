/*
 * Declares a single lookup from a module descriptor to a class descriptor.
 */
package com.dalreren.perftest

interface EnumEntriesFinder {
    fun findEnumEntriesClass(moduleDescriptor: ModuleDescriptor): ClassDescriptor
}
