/*
 * Single-method predicate that tests an int and returns a boolean.
 */
package com.dalreren.perftest;

public interface IntChecker {
    boolean check(int value);
}
