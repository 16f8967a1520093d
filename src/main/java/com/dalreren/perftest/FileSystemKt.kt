package com.dalreren.perftest

import java.io.FileNotFoundException
import java.io.IOException

@Throws(IOException::class)
public fun FileSystem.createDirectories(
  dir: Path,
  mustCreate: Boolean,
) {
  // Collect the missing ancestors, outermost first.
  val directories = ArrayDeque<Path>()
  var current: Path? = dir
  // Stops at the first existing ancestor, or after the root.
  while (current != null && !pathExists(current)) {
    directories.addFirst(current)
    current = current.parent
  }

  // An empty list means dir already exists.
  if (mustCreate && directories.isEmpty()) {
    throw IOException("$dir already exists.")
  }

  // Outermost first, so each parent exists before its child is created.
  for (directory in directories) {
    createDirectory(directory)
  }
}

/**
 * Returns `true` if a file system entry exists at [path] in this file system.
 */
@Throws(IOException::class)
public fun FileSystem.exists(path: Path): Boolean {
  // Only a missing entry gives false; other I/O errors propagate.
  return metadataOrNull(path) != null
}

/**
 * Returns the metadata of [path], throwing [FileNotFoundException] if it doesn't exist.
 */
@Throws(IOException::class)
public fun FileSystem.getMetadata(path: Path): FileMetadata {
  return metadataOrNull(path)
    ?: throw FileNotFoundException("no such file: $path")
}
