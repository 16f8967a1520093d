package com.dalreren.perftest;

/**
 * Declares an empty final class that has no members.
 */
public final class ShapeHelper {}
