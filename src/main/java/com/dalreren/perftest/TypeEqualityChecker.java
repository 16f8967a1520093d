/*
 * Single-method contract that compares two TypeConstructorInfo values and returns a boolean.
 */
package com.dalreren.perftest;

public interface TypeEqualityChecker {
    boolean assertEqualTypeConstructors(TypeConstructorInfo first, TypeConstructorInfo second);
}
