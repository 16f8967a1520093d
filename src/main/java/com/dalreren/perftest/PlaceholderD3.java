/*
 * Final class without members; only the type itself is defined.
 */
package com.dalreren.perftest;

public final class PlaceholderD3 {
}
