/*
 * Generic versioned value that adds nothing beyond passing its version up.
 */
package com.dalreren.perftest

class VersionedState<Value>(
    version: Int
) : VersionedValue<Value>(version)
