package com.dalreren.perftest;

/**
 * Has no members.
 */
public final class EmptyHolder {
}
