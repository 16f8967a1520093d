/*
 * Abstract base giving subclasses one public, mutable long count.
 */
package com.dalreren.perftest;

public abstract class CounterBase {
    public long count;
}
