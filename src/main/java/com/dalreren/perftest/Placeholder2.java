/*
 * An empty final class that declares no fields or methods.
 */
package com.dalreren.perftest;

public final class Placeholder2 {}
