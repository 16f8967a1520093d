package com.dalreren.perftest;

/**
 * Adapter that passes its argument to the name-scope mapper; anything other than NamespacesDto
 * fails the cast.
 */
class ModelMapper
        implements Invoker {
    /** Shared instance of this mapper. */
    public static final ModelMapper INSTANCE = new ModelMapper();

    public ModelMapper() {
    }

    @Override
    public Object invoke(Object appDexInstance) {
        return MemberScopes.NameScopeMapper.map((NamespacesDto) appDexInstance);
    }
}
