/*
 * Computes a hash for a text style entry from its kind character, tag and label; the entries list
 * and the start and end values are stored but don't affect the hash.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextStyleKey {

    /**
     * Combines with multiplier 31; x and y must not be null since hashCode is called on them.
     * Example: 'a' (97), "b" (98), "c" (99) gives 31*97+98 = 3105, then 31*3105+99 = 96354.
     */
    public static int hashKey(char c, String x, String y) {
        int hash = c;
        hash = 31 * hash + x.hashCode();
        hash = 31 * hash + y.hashCode();
        return hash;
    }

    private final char kind;
    private final String label;
    private final String tag;
    private final List<ListItem> entries;

    private final double startValue;
    private final double endValue;

    public TextStyleKey(@NonNull List<ListItem> entries, char kind, double startValue, double endValue, @Nullable String label, @Nullable String tag) {
        this.entries = entries;
        this.kind = kind;
        this.startValue = startValue;
        this.endValue = endValue;
        this.tag = tag;
        this.label = label;
    }

    @NonNull
    public List<ListItem> getEntries() {
        return entries;
    }

    public double getEndValue() {
        return endValue;
    }

    @Override
    public int hashCode() {
        // A null tag or label hashes like an empty one, and the tag goes before the label, so
        // swapping their values changes the hash.
        return hashKey(kind, tag == null ? "" : tag, label == null ? "" : label);
    }
}
