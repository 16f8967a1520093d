/*
 * A final name-and-value entry that passes both strings unchanged to BaseNamedEntry.
 */
package com.dalreren.perftest;

@Stable
public final class NamedEntry extends BaseNamedEntry {
   public NamedEntry(String name, String value) {
      super(name, value);
   }
}
