/*
 * A singleton with no members, so it holds no state.
 */
package com.dalreren.perftest

object PlaceholderObject
