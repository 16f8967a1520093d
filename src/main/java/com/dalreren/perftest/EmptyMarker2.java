/*
 * Final class with no fields and only a no-argument constructor.
 */
package com.dalreren.perftest;

public final class EmptyMarker2 {
    public EmptyMarker2(){
        super();
    }
}
