/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.dalreren.perftest;

public final class EmptyBindingHolder {}
