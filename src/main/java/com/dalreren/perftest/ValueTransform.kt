/*
 * The base for mapping one KotlinType2 to another; subclasses define the mapping.
 */
package com.dalreren.perftest

abstract class ValueTransform() {
    abstract fun transform(body: KotlinType2): KotlinType2
}
