/*
 * Kotlin single-argument function, shared through INSTANCE. It casts its input to MemberScopes and
 * returns the result of MemberScopeUtils.map.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class NullableMapper implements Function1 {

    public static final NullableMapper INSTANCE;

    static {
        INSTANCE = new NullableMapper();
    }

    public NullableMapper() { }

    @Override
    public Object invoke(Object input) {
        return MemberScopeUtils.map((MemberScopes) input);
    }
}
