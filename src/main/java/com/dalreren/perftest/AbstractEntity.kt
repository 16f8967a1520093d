/*
 * Declares an empty abstract base class with a no-argument constructor.
 */
package com.dalreren.perftest

public abstract class AbstractEntity()
