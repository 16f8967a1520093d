/*
 * Final class with no members; it declares no constants or behavior.
 */
package com.dalreren.perftest;

public final class PerfTestConstants {
}
