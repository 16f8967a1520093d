package com.dalreren.perftest;

class ObjectTransformer implements Invoker {

    public static final ObjectTransformer INSTANCE = new ObjectTransformer();

    public ObjectTransformer() {}

    @Override
    public Object invoke(Object obj) {
        return ObjectTransforms.apply(obj);
    }
}
