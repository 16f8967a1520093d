/*
 * A Kotlin Function1 that casts its argument to ClassDescriptor and returns
 * ProductTransforms.transform of it; INSTANCE is a shared instance.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ProductTransformer implements Function1 {
    public static final ProductTransformer INSTANCE = new ProductTransformer();

    public ProductTransformer() {}

    @Override
    public Object invoke(Object descriptor) {
        return ProductTransforms.transform((ClassDescriptor) descriptor);
    }
}
