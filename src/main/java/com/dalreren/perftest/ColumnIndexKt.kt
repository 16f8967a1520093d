/*
 * Looks up a column's position by name. columnIndexOf returns -1 when the name is absent, and the
 * throwing variant lists every column name in its error.
 */
package com.dalreren.perftest

import androidx.annotation.RestrictTo

public fun NamedScope.columnIndexOf(name: String): Int {
  return if (this is ColumnIndexStub) {
    getColumnIndex(name)
  } else {
    // This is a linear scan, so with duplicate names the lowest index wins.
    for (i in 0 until columnCount) {
      if (name == getColumnName(i)) return i
    }
    return -1
  }
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public fun findColumnIndex(stmt: NamedScope, name: String): Int {
  return IndexResolver.resolveIndex(stmt, name)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public fun findColumnIndexOrThrow(stmt: NamedScope, name: String): Int {
  val index = IndexResolver.resolveIndex(stmt, name)
  if (index >= 0) {
    return index
  }
  // For example, columns a and b give "[a, b]".
  val existingColumns = (0 until stmt.columnCount).map { stmt.getColumnName(it) }.joinToString()
  throw IllegalArgumentException("Column '$name' does not exist. Available columns: " +
    "[$existingColumns]")
}
