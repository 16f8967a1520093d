package com.dalreren.perftest;

/**
 * Public class with no fields, no methods and only the implicit default constructor.
 */
public class PlaceholderHolder11 {
}
