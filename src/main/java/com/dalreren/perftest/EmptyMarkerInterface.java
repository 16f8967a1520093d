/*
 * Interface with no members, usable only as a type marker.
 */
package com.dalreren.perftest;

public interface EmptyMarkerInterface {}
