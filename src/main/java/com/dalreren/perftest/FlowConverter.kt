/*
 * Wraps a FloatDecaySpec in a FloatDecayVectorizer exposed as Vectorizable.
 */
package com.dalreren.perftest

fun <T> FloatDecaySpec.toFlow(): Vectorizable<T> {
    return FloatDecayVectorizer(this)
}
