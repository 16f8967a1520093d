/*
 * Resolves indexed strings and class names, and tells whether the class name at an index is local.
 */
package com.dalreren.perftest

interface NameResolver {
    fun getQualifiedClassName(index: Int): String

    fun getString(index: Int): String

    fun isLocalClassName(index: Int): Boolean
}
