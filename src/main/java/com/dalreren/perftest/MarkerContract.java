/*
 * Empty interface with no methods; implementing it adds nothing to a class.
 */
package com.dalreren.perftest;

public interface MarkerContract {
}
