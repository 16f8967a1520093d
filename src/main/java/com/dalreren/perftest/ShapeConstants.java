/*
 * Declares an empty final class without fields or methods.
 */
package com.dalreren.perftest;

public final class ShapeConstants {}
