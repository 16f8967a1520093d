/*
 * Wraps a Double, typed as the module's built-in double type and printed as Kotlin source.
 */
package com.dalreren.perftest

class DoubleValue(value: Double) : ValueWrapper<Double>(value) {
    override fun convert(module: KtModuleDescriptor): KtSimpleType =
        module.builtIns.doubleType

    override fun toString() = "${value}.toDouble()"
}
