/*
 * Declares a final class with no fields, methods or explicit constructors.
 */
package com.dalreren.perftest;

public final class ReservedHolder3 {}
