/*
 * Exposes one boolean query, isEnabled, for implementers to answer.
 */
package com.dalreren.perftest;

public interface Toggleable {
    boolean isEnabled();
}
