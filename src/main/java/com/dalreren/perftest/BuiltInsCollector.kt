/*
 * Collects the module's built-in int, long, byte and short types, in that order.
 */
package com.dalreren.perftest

/**
 * 获取模块描述符的内置类型中的几个基本类型。
 *
 * @return 由这些内置类型组成的列表。
 */
fun ModuleDescriptor.getPrimitiveTypes(): Collection<EnhancementType> = builtIns.run {
    listOf(intType, longType, byteType, shortType)
}
