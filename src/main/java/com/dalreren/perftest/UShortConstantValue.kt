/*
 * Represents an unsigned short constant whose value is stored as a signed Short.
 */
package com.dalreren.perftest

import kotlin.reflect.jvm.internal.impl.descriptors.b
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UShortConstantValue(value: Short) : ConstantValue<Short>(value) {
    /**
     * Uses the defaultType of what b returns for the UShort class id, and an error type when that
     * is null.
     */
    override fun getType(module: ModuleDescriptor): EnhancementType =
        b(module, BuiltInNames.ClassIds.uShort)?.defaultType
            ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort")

    /**
     * Widens the signed value to Int, so a stored -1 prints as -1.toUShort().
     */
    override fun toString(): String = "${value.toInt()}.toUShort()"
}
