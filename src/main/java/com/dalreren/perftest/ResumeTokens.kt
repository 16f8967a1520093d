/*
 * Declares one shared token symbol, exposed to Java as a static field.
 */
package com.dalreren.perftest

@JvmField
val resumeToken = TokenSymbol("RESUME_TOKEN")
