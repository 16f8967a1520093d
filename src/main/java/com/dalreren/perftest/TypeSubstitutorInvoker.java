package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

/**
 * Defers TypeSubstitutorUtils.computeSubstitution on the stored substitutor until invoke runs;
 * each invoke calls it again, since nothing here caches the result.
 */
class TypeSubstitutorInvoker implements Function0 {
    private final TypeSubstitutor substitutor;

    public TypeSubstitutorInvoker(TypeSubstitutor substitutor) {
        this.substitutor =substitutor;
    }

    @Override
    public Object invoke() {
        return TypeSubstitutorUtils.computeSubstitution(substitutor);
    }
}
