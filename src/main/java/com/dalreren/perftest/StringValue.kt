/*
 * Constant holding a string, typed as the built-in string type and printed in double quotes.
 */
package com.dalreren.perftest

internal class StringValue(value: String) : ConstValue<String>(value) {
    override fun getType(module: ModuleScope): RenderableKotlinType = module.builtIns.stringType
    override fun toString(): String = "\"" + value + "\""
}
