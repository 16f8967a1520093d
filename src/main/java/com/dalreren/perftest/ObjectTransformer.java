/*
 * A Kotlin Function1 whose invoke passes its argument straight to ObjectTransforms.apply; INSTANCE
 * is a shared object.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ObjectTransformer implements Function1 {

    public static final ObjectTransformer INSTANCE = new ObjectTransformer();

    public ObjectTransformer() {}

    @Override
    public Object invoke(Object obj) {
        return ObjectTransforms.apply(obj);
    }
}
