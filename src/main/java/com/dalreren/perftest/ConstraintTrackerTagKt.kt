/*
 * Defines the shared constraint-tracking log tag, built once through Logger.tagWithPrefix.
 */
package com.dalreren.perftest

val tag: String = Logger.tagWithPrefix("ConstraintTracker")
