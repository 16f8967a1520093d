/*
 * Singleton object whose string form is exactly the text kotlin.Unit.
 */
package com.dalreren.perftest

object Unit {
    override fun toString() = "kotlin.Unit"

}
