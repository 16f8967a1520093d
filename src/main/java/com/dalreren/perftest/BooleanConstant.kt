package com.dalreren.perftest

/**
 * Boolean constant value whose type is the module's built-in boolean type.
 */
internal class BooleanConstant(
    value: Boolean
) : ValueWrapper<Boolean>(value) {
    /**
     * The type comes from the module's builtIns, not from the wrapped value.
     */
    override fun convert(module: ModuleDescriptor): RenderableKotlinType {
        return module.builtIns.booleanType
    }

}
