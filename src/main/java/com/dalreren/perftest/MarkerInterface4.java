/*
 * Empty interface declaring no methods; implementing it adds no behavior.
 */
package com.dalreren.perftest;

public interface MarkerInterface4 {
}
