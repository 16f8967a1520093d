/*
 * Final class with no members, holding no constants or state.
 */
package com.dalreren.perftest;

public final class ConstantsHolder {
}
