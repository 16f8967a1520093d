/*
 * Final class declaring no members, so it has nothing to reference.
 */
package com.dalreren.perftest;

public final class ReservedKeys {
}
