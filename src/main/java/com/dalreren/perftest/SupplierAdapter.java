/*
 * A Function0 that, on each invoke, calls the static TypeSubstitutor.substitute with the two
 * objects captured at construction and returns the result. The call is deferred until invoke runs.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the result of {@link TypeSubstitutor#substitute} for the captured arguments.
 */
class SupplierAdapter implements Function0 {

	private final TypeSubstitutor substitutor;
	private final kotlin.reflect.jvm.internal.impl.types.checker.c context;

	public SupplierAdapter(TypeSubstitutor substitutor, kotlin.reflect.jvm.internal.impl.types.checker.c context) {
		this.substitutor = substitutor;
		this.context = context;
	}

	@Override
	public Object invoke() {
		return TypeSubstitutor.substitute(substitutor,context);
	}
}
