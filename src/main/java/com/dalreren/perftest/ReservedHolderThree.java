/*
 * Empty final class with no members or behavior.
 */
package com.dalreren.perftest;

public final class ReservedHolderThree {}
