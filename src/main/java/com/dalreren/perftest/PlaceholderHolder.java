/*
 * Declares one empty final class with no fields or methods.
 */
package com.dalreren.perftest;

public final class PlaceholderHolder {}
