/*
 * Defines a log tag built with a prefix, and three file-name suffixes.
 */
package com.dalreren.perftest

val TAG: String = WorkLogger.tagWithPrefix("WrkDbPathHelper")

val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
