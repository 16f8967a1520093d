/*
 * Empty generic interface carrying only its type parameter T.
 */
package com.dalreren.perftest

public interface TypeMarker<T>
