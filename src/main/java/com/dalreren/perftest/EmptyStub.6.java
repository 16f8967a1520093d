package com.dalreren.perftest;

/**
 * Has no members. It is only a type.
 */
public final class EmptyStub {
}
