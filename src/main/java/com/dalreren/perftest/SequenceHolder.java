/*
 * Wraps one mutable public long so it can be shared by reference and updated in place.
 */
package com.dalreren.perftest;

@Stable
public final class SequenceHolder {
    public long sequence;
}
