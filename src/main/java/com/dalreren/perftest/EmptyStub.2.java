package com.dalreren.perftest;

/**
 * Final, with no members; it holds no state and has no behavior.
 */
public final class EmptyStub {}
