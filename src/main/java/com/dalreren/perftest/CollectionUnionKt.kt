/*
 * Merges collections into an order-keeping set, and turns scope lists into compact lists without
 * nulls or EMPTY entries.
 */
package com.dalreren.perftest

fun <T> Collection<T>?.unionWith(other: Collection<T>): Collection<T>? {
    // Examples: null with [1,2] returns [1,2] itself; a LinkedHashSet receiver is mutated in
    // place; List [1,2] with [2,3] gives a new set [1,2,3].
    if (other.isEmpty()) return this
    if (this == null) return other

    if (this is LinkedHashSet) {
        addAll(other)
        return this
    }

    return LinkedHashSet(this).also { it.addAll(other) }
}

fun Iterable<MemberScopes?>.toScopeSet(): CompactList<MemberScopes> {
    return mapNotNullTo(CompactList()) {
      it.takeIf { it != MemberScopes.EMPTY }
    }
}
