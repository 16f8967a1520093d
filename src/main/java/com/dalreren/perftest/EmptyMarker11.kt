/*
 * Declares a private class with no members or behavior.
 */
package com.dalreren.perftest

private class EmptyMarker11
