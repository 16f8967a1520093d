package com.dalreren.perftest

/**
 * A set of flag with two booleans.
 *
 * @property firstFlag The value of the first flag.
 * @property secondFlag The value of the second flag.
 */
class FlagPair(val firstFlag: Boolean, val secondFlag: Boolean)
