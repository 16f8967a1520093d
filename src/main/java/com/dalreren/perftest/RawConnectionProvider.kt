/*
 * Contract for types that expose a raw connection as a FileHandle.
 */
package com.dalreren.perftest

public interface RawConnectionProvider {
  public val rawConnection: FileHandle
}
