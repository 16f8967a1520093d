/*
 * Returns primitives as boxed objects: boxBoolean through Kotlin's nullable boxing, and the others
 * by constructing a new java.lang wrapper on each call.
 */
package com.dalreren.perftest

/**
 * 装包函数
 */
fun boxBoolean(primitive: Boolean): Boolean? = primitive
fun boxFloat(primitive: Float): java.lang.Float = java.lang.Float(primitive)
fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)
fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)
fun boxDouble(primitive: Double): java.lang.Double = java.lang.Double(primitive)
