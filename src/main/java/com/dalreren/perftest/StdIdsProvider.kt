package com.dalreren.perftest

/**
 * Router service that hands out the device's standard ids (the advertising and vendor ids); asked
 * for once the user agreement is accepted.
 */
interface StdIdsProvider {
    fun getStdIds(): Map<String, String>
}
