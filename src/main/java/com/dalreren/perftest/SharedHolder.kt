/*
 * Declares an empty singleton object with no members.
 */
package com.dalreren.perftest

object SharedHolder
