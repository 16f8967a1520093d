/*
 * Exposes the callable members of any type that contains them.
 */
package com.dalreren.perftest

interface HasMembers {
    val members: Collection<CallableMember<*>>
}
