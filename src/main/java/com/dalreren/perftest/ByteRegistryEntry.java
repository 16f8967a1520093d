/*
 * Byte-typed entry that caches the default value mapped to Byte.class in TypeDefaults.VALUES.
 */
package com.dalreren.perftest;

public class ByteRegistryEntry extends BaseTypeEntry<Byte> {
  private static final byte VALUE = (Byte) TypeDefaults.VALUES.get(Byte.class);
}
