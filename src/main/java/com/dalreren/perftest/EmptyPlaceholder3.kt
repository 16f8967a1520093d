/*
 * Declares an empty class with no members, state or behavior.
 */
package com.dalreren.perftest

class EmptyPlaceholder3
