package com.dalreren.perftest

/**
 * Holds no state or members.
 */
internal object Singleton
