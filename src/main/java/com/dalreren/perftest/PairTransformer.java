/*
 * Function1 that casts its argument to a Kotlin Pair and returns AnnotationDecl.fromPair of it.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

import kotlin.Pair;

class PairTransformer implements Function1 {
    public static final PairTransformer INSTANCE = new PairTransformer();

    public PairTransformer() {
    }

    @Override
    public Object invoke(Object obj) {
        return AnnotationDecl.fromPair((Pair) obj);
    }
}
