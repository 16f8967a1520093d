/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.dalreren.perftest;

public interface Marker {
}
