/*
 * Holds one DefaultValue, created when this class is first initialized and shared by all readers.
 */
package com.dalreren.perftest;

final class DefaultHolder2 {
  static final DefaultValue DEFAULT = new DefaultValue();
}
