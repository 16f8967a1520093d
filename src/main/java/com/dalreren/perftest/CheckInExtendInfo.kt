/*
 * Pairs a name with tips; either value may be null.
 */
package com.dalreren.perftest

data class CheckInExtendInfo(val name: String?, val tips: String?)
