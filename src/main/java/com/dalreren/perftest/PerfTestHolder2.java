package com.dalreren.perftest;

/**
 * Declares no members; only references to the type depend on it.
 */
public final class PerfTestHolder2 {}
