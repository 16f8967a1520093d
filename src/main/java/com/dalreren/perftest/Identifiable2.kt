/*
 * Requires implementers to expose a nullable identity value of any type.
 */
package com.dalreren.perftest

interface Identifiable2 {

    val identity: Any?
}
