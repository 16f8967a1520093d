/*
 * Final class with only a no-argument constructor and no state.
 */
package com.dalreren.perftest;

public final class EmptyHolder6 {
    public EmptyHolder6() {
        super();
    }
}
