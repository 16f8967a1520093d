/*
 * Implements NamedScope so that every column-name lookup throws NullPointerException.
 */
package com.dalreren.perftest

class ColumnIndexStub : NamedScope {
    override fun getColumnIndex(name: String): Int =
        throw NullPointerException()
}
