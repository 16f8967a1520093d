/*
 * Declares an empty marker interface with no members to implement.
 */
package com.dalreren.perftest

public interface Marker6
