/*
 * Empty interface type that declares no methods or constants.
 */
package com.dalreren.perftest;

public interface EmptyContract {
}
