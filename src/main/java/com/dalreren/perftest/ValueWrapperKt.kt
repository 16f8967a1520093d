/*
 * wrap works on a nullable receiver and forwards to wrapType.
 */
package com.dalreren.perftest

fun KotlinTypeRef?.wrap() = wrapInternal(this)

private fun wrapInternal(ref: KotlinTypeRef?): KotlinTypeRef? {
    return ref.wrapType()
}
