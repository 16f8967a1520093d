/*
 * Empty final class declaring no members and carrying no behavior.
 */
package com.dalreren.perftest;

public final class ReservedPlaceholderThree2 {
}
