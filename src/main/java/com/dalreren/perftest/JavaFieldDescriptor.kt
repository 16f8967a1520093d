/*
 * Describes a reflected Java field by reporting its generic type, whether it is an enum constant,
 * and always false for a constant non-null initializer.
 */
package com.dalreren.perftest

import java.lang.reflect.Field

class JavaFieldDescriptor(override val member: Field) : FieldSymbol, ReflectMember() {

    override val type: ReflectType get() = ReflectType.create(member.genericType)
    override val hasConstantNotNullInitializer: Boolean get() = false
    override fun isEnumEntry(): Boolean = member.isEnumConstant

}
