/*
 * Final class with no members, holding no state or behavior.
 */
package com.dalreren.perftest;

public final class EmptyHolder12 {
}
