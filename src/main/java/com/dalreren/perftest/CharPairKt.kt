/*
 * Packs the chars at index and index+1 into one Int, the first shifted left seven bits; for
 * example, codes 1 and 2 give 1*128+2 = 130.
 */
package com.dalreren.perftest

internal fun String.readCharPair(index: Int): Int {
    return (this[index].code shl 7) + this[index + 1].code
}
