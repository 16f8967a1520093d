/*
 * Final class that declares nothing; only the implicit default constructor exists.
 */
package com.dalreren.perftest;

public final class ReservedPlaceholderTwo {}
