package com.dalreren.perftest;

/**
 * Empty and final, with only the implicit default constructor.
 */
public final class Stub {}
