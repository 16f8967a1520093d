package com.dalreren.perftest;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of name/value entries; every instance stays reachable through the static set.
 */
public abstract class NamedRegistryEntry {
    // Every entry created registers itself here.
    private static final Set<NamedRegistryEntry> instances = new HashSet<>();

    private final String key;
    private final String value;

    NamedRegistryEntry(String str, String str2) {
        key = str;
        value = str2;
        // Publishes this before a subclass constructor finishes, and nothing ever removes an
        // entry.
        instances.add(this);
    }

    public static class PrimaryEntry extends NamedRegistryEntry {
        PrimaryEntry(String str, String str2) {
            super(str, str2);
        }
    }

    public static class SecondaryEntry extends NamedRegistryEntry {
        SecondaryEntry(String str, String str2) {
            super(str, str2);
        }
    }
}
