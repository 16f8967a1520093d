/*
 * Declares an empty class with no members and no state.
 */
package com.dalreren.perftest

class EmptyMarker
