/*
 * Wraps any array in an ArrayIterator and exposes it as a plain Iterator.
 */
package com.dalreren.perftest

fun <T> iterator(array: Array<T>): Iterator<T> {
  return ArrayIterator(array)
}
