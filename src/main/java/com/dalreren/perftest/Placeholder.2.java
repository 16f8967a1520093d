package com.dalreren.perftest;

/**
 * Final class with no fields or methods; it carries no state.
 */
public final class Placeholder {}
