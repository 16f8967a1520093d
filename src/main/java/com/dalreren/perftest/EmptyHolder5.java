/*
 * Final class with no fields, methods or constructors declared.
 */
package com.dalreren.perftest;

public final class EmptyHolder5 {
}
