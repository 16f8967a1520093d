/*
 * Base for a single mapping from one KotlinType2 to another.
 */
package com.dalreren.perftest

abstract class Transformer3 {
    abstract fun transform(type: KotlinType2): KotlinType2
}
