/*
 * Final class with no members and no behavior.
 */
package com.dalreren.perftest;

public final class NoOpStub {}
