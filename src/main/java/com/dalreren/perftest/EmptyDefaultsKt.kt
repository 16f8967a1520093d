/*
 * Always returns null, typed as a nullable DefaultValue.
 */
package com.dalreren.perftest

fun empty(): DefaultValue? = null
