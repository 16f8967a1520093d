/*
 * Shared singleton that marks "no value": a null payload at version -1.
 */
package com.dalreren.perftest

object UnsetState : VersionedValue<Any?>(
    value = null,
    version = -1
)
