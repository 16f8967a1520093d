package com.dalreren.perftest;

/**
 * Empty final class with no members, so it carries no state.
 */
public final class ReservedHolder2 {
}
