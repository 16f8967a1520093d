/*
 * Declares a single click callback with no arguments and no result.
 */
package com.dalreren.perftest

interface ActionListener {
    fun actionClick()
}
