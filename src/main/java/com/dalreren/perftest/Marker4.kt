/*
 * Declares an empty public marker interface with no members.
 */
package com.dalreren.perftest

public interface Marker4
