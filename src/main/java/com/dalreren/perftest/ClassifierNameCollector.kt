package com.dalreren.perftest

/**
 * Collects all classifier names from these scopes, or just returns `null` if any of them return `null`.
 */
fun Iterable<MemberScopes>.collectClassifierNames(): Set<NameIdentifier>? {
  val result = hashSetOf<NameIdentifier>()
  for (scope in this) {
    // One scope without names makes the union unknown; an empty iterable yields an empty set.
    val candidateNames = scope.classifierNames ?: return null
    result.addAll(candidateNames)
  }
  return result
}
