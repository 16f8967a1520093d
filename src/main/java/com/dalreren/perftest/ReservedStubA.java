/*
 * An empty final class with no fields, no methods and only the implicit constructor.
 */
package com.dalreren.perftest;

public final class ReservedStubA {}
