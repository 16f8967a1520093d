/*
 * Declares an empty marker interface with no members for types to implement.
 */
package com.dalreren.perftest

interface Marker2
