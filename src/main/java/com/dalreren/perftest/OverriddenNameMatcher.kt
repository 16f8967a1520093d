/*
 * Tests whether a Kotlin reflection callable descriptor matches one of the special property names
 * and looks up a getter name for it. isRelevant and matchesOverridden call each other. A member
 * qualifies if its short name is listed and either it is listed directly or some member it
 * overrides qualifies, walking up the override chain.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object OverriddenNameMatcher {
    /**
     * A listed name with no value parameters qualifies directly; otherwise only built-in members
     * are followed into their overridden descriptors.
     */
    private fun matchesOverridden(descriptor: CallableMemberDescriptor): Boolean {
        if (SpecialPropertyNames.getFqNames().contains(DescriptorUtilsKt.k(descriptor))) {
            if (descriptor.getValueParameters().isEmpty()) {
                return true
            }
        }
        if (!BuiltInsProvider.isBuiltIn(descriptor)) {
            return false
        }
        val overriddenDescriptors = descriptor.getOverriddenDescriptors()
        if (overriddenDescriptors.isEmpty()) {
            return false
        }
        // The recursion ends at a descriptor with no overridden members or one that fails the
        // short-name check in isRelevant.
        for (overridden in overriddenDescriptors) {
            if (isRelevant(overridden)) {
                return true
            }
        }
        return false
    }

    fun getBuiltinSignature(descriptor: CallableMemberDescriptor): String? {
        BuiltInsProvider.isBuiltIn(descriptor)
        // isRelevant is the predicate here; a null result returns null, and so does a key missing
        // from the getter name map.
        val fqName = DescriptorUtilsKt.i(DescriptorUtilsKt.w(descriptor)) { isRelevant(it) }
        if (fqName == null) {
            return null
        }
        val nameIdentifier = SpecialPropertyNames.getGetterNameMap()[DescriptorUtilsKt.o(fqName)]
        if (nameIdentifier != null) {
            return nameIdentifier.asString()
        }
        return null
    }

    fun isRelevant(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
        // The short-name filter runs first, so descriptors with other names never reach the
        // override walk.
        if (!SpecialPropertyNames.getShortNames().contains(callableMemberDescriptor.getName())) {
            return false
        }
        return matchesOverridden(callableMemberDescriptor)
    }
}
