/*
 * Exposes the set of serial names an implementation is known by.
 */
package com.dalreren.perftest

interface SerialNamed {
    val serialNames: Set<String>
}
