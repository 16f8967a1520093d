package com.dalreren.perftest;

/**
 * Final class with no members.
 */
public final class EmptyStub {}
