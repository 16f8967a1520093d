/*
 * Returns true only for a JavaWildcardType that has a non-null bound which is not an extends
 * bound.
 */
package com.dalreren.perftest

fun isSuperWildcard(t: Type): Boolean {
    return t is JavaWildcardType && t.bound != null && !t.isExtends
}
