package com.dalreren.perftest;

/**
 * A stateless adapter, so the shared INSTANCE can be reused; any non-ClassDescriptor argument
 * throws ClassCastException.
 */
class ProductTransformer implements Invoker {
    public static final ProductTransformer INSTANCE = new ProductTransformer();

    public ProductTransformer() {}

    @Override
    public Object invoke(Object descriptor) {
        return ProductTransforms.transform((ClassDescriptor) descriptor);
    }
}
