/*
 * Final class with no state and only a no-argument constructor.
 */
package com.dalreren.perftest;

public final class EmptyHolder3 {
    public EmptyHolder3(){
        super();
    }
}
