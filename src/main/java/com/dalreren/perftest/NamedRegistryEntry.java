package com.dalreren.perftest;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of name/value entries; every instance is tracked weakly in the static set.
 */
public abstract class NamedRegistryEntry {
    // Every entry created registers itself here.
    private static final Set<NamedRegistryEntry> instances =
            Collections.newSetFromMap(new WeakHashMap<NamedRegistryEntry, Boolean>());

    private final String key;
    private final String value;

    NamedRegistryEntry(String key, String value) {
        this.key = key;
        this.value = value;
        // Publishes this before a subclass constructor finishes; an entry is dropped once it is
        // no longer referenced elsewhere.
        instances.add(this);
    }

    public static class PrimaryEntry extends NamedRegistryEntry {
        PrimaryEntry(String key, String value) {
            super(key, value);
        }
    }

    public static class SecondaryEntry extends NamedRegistryEntry {
        SecondaryEntry(String key, String value) {
            super(key, value);
        }
    }
}
