/*
 * Declares only an internal class with no members or behaviour.
 */
package com.dalreren.perftest

internal class EmptyPlaceholder
