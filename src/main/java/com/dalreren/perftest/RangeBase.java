/*
 * Abstract base class exposing two public mutable long fields, start and end.
 */
package com.dalreren.perftest;

public abstract class RangeBase {

    public long start;
    public long end;

}
