@file:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

package com.dalreren.perftest

import androidx.annotation.RestrictTo
import androidx.room.RoomDatabase

/**
 * Returns whether there is a migration between [startVersion] and [endVersion].
 */
fun RoomDatabase.d.hasMigration(
  startVersion: Int,
  endVersion: Int
): Boolean {
  val migrations = e()
  if (migrations.containsKey(startVersion)) {
    val targetMap = migrations[startVersion]
    // A start version mapped to null is read as an empty target map, so the result is false.
    val targetMap_ = targetMap ?: emptyMap()
    return targetMap_.containsKey(endVersion)
  }
  return false
}

/**
 * Computes a migration path between two versions.
 *
 * @param start The start version.
 * @param end The target version, can be smaller than `start`.
 * @return A list of `Migration`s to run in order, an empty list if both versions are equal,
 * or null if no path could be found.
 */
fun RoomDatabase.d.findMigrationPath(
  start: Int,
  end: Int
): List<SchemaMigration>? {
  // Equal versions give an empty list, which is distinct from null meaning no path exists.
  if (start == end) {
    return emptyList()
  }
  val upgrade = end > start
  return buildMigrationPath(
    ArrayList(),
    upgrade, start, end
  )
}

/**
 * Search for building migration path upgrading or downgrading. See [findMigrationPath].
 */
private fun RoomDatabase.d.buildMigrationPath(
  result: MutableList<SchemaMigration>,
  upgrade: Boolean,
  start: Int,
  end: Int
): List<SchemaMigration>? {
  var currentVersion_ = start
  while (if (upgrade) currentVersion_ < end
    else currentVersion_ > end) {
    val edgeMap = if (upgrade) f(currentVersion_) else g(currentVersion_)
    edgeMap ?: return null // No migrations found.
    val migrations = edgeMap.first
    val keysToCheck = edgeMap.second
    var found = false
    for (keyToCheck in keysToCheck) {
      // Takes the first key in iteration order that lies in (current, end] when upgrading or [end,
      // current) when downgrading. For example, upgrading from 1 to 4 with keys 2 and 4 steps to 2
      // first.
      if (if (upgrade) currentVersion_ + 1 <= keyToCheck && keyToCheck <= end
          else end <= keyToCheck && keyToCheck < currentVersion_) {
        // This throws if a key from the second element has no entry in the first.
        val migration = (migrations[keyToCheck])!!
        result.add(migration)
        currentVersion_ = keyToCheck
        found = true
        break
      }
    }
    // No key moved the version, so the loop could never finish; null ends the search.
    if (!found) {
      return null // Migration path not found.
    }
  }
  return result
}

/**
 * Determine whether a migration is required from the given version.
 *
 * @param fromVersion The current database version.
 * @param toVersion The proposed database version.
 * @return True if necessary to migrate, else false.
 */
fun androidx.room.b.isMigrationAllowed(
  fromVersion: Int,
  toVersion: Int
): Boolean {
  // When fromVersion exceeds toVersion and l is true, the result is false whatever else holds.
  if (fromVersion > toVersion && l) return false
  val migrationNotRequiredFrom = c()
  // Otherwise the result is true only if k holds and fromVersion is absent from c(); a null c()
  // excludes nothing.
  return (k
    && (migrationNotRequiredFrom == null ||
      !migrationNotRequiredFrom.contains(fromVersion)))
}
