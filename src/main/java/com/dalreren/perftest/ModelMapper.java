/*
 * Adapts a mapping step to Kotlin's Function1: invoke casts its argument to NamespacesDto and
 * returns NameScopeMapper's result, so other argument types throw ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ModelMapper
        implements Function1 {
    /** Shared instance of this mapper. */
    public static final ModelMapper INSTANCE = new ModelMapper();

    public ModelMapper() {
    }

    @Override
    public Object invoke(Object appDexInstance) {
        return MemberScopes.NameScopeMapper.map((NamespacesDto) appDexInstance);
    }
}
