/*
 * Int constant whose type is the module's built-in Int type.
 */
package com.dalreren.perftest

class IntegerConstantValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleDescriptor): RenderableKotlinType = module.builtIns.intType
}
