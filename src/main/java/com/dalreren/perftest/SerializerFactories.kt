/*
 * One-line wrappers that give readable names to calls on p5c. Each forwards its receiver and
 * arguments unchanged and returns p5c's serializer as is.
 */
package com.dalreren.perftest

import kotlinx.serialization.KSerializer

fun <T : Any> cy6<T>.builtinSerializer(): KSerializer<T> = p5c.f(this)
fun q5c.typedSerializers(types: List<cz6>, isNullable: Boolean): List<KSerializer<Any?>> = p5c.m(this, types, isNullable)
fun q5c.typedSerializer(type: cz6): KSerializer<Any?> = p5c.g(this, type)
fun q5c.contextualSerializer(type: cz6): KSerializer<Any> = p5c.l(this, type)
fun nullableSerializer(type: cz6): KSerializer<Any?> = p5c.k(type)
fun <T : Any> cy6<T>.serializerForClass(): KSerializer<T> = p5c.j(this)
fun cy6<Any>.polymorphicSerializer(kSerializers: List<KSerializer<Any>>, scope: yh5<out iy6>): KSerializer<out Any> = p5c.e(this, kSerializers, scope)
